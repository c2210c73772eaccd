/*
 * Passes every action event, unchanged, to the held storage manager dialog's add-rental button
 * handler.
 */
package cyrodor.gui;

class StorageManagerAddRentalListener implements java.awt.event.ActionListener {
	final StorageManagerDlg comp;
	StorageManagerAddRentalListener(StorageManagerDlg o){ comp = o; }
	public void actionPerformed(final java.awt.event.ActionEvent e) {
		comp.btnAddRentalKKClicked(e);
	}
}
