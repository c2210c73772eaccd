/*
 * Passes every action event, unchanged, to the held storage manager dialog's delete-rental button
 * handler.
 */
package cyrodor.gui;

class StorageManagerDeleteRentalListener implements java.awt.event.ActionListener {
	final StorageManagerDlg comp;
	StorageManagerDeleteRentalListener(StorageManagerDlg o){ comp = o; }
	public void actionPerformed(final java.awt.event.ActionEvent e) {
		comp.btnDeleteRentalKKClicked(e);
	}
}
