/*
 * Passes every action event, unchanged, to the held storage manager dialog's generate-rental NoFB
 * button handler.
 */
package cyrodor.gui;

class StorageManagerGenerateRentalNoFBListener implements java.awt.event.ActionListener {
	final StorageManagerDlg comp;
	StorageManagerGenerateRentalNoFBListener(StorageManagerDlg o){ comp = o; }
	public void actionPerformed(final java.awt.event.ActionEvent e) {
		comp.btnGenerateRentalNoFBKKClicked(e);
	}
}
