/*
 * Passes every action event, unchanged, to the held storage manager dialog's add-rental NoFB
 * button handler.
 */
package cyrodor.gui;

class StorageManagerAddRentalNoFBListener implements java.awt.event.ActionListener {
	final StorageManagerDlg comp;
	StorageManagerAddRentalNoFBListener(StorageManagerDlg o){ comp = o; }
	public void actionPerformed(final java.awt.event.ActionEvent e) {
		comp.btnAddRentalNoFBKKClicked(e);
	}
}
