/*
 * Passes every action event, unchanged, to the held storage manager dialog's generate-rental
 * button handler.
 */
package cyrodor.gui;

class StorageManagerGenerateRentalListener implements java.awt.event.ActionListener {
	final StorageManagerDlg comp;
	StorageManagerGenerateRentalListener(StorageManagerDlg o){ comp = o; }
	public void actionPerformed(final java.awt.event.ActionEvent e) {
		comp.btnGenerateRentalKKClicked(e);
	}
}
