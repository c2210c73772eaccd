/*
 * Passes every action event, unchanged, to the held storage manager dialog's delete-purchase
 * button handler.
 */
package cyrodor.gui;

class StorageManagerDeletePurchaseListener implements java.awt.event.ActionListener {
	final StorageManagerDlg comp;
	StorageManagerDeletePurchaseListener(StorageManagerDlg o){ comp = o; }
	public void actionPerformed(final java.awt.event.ActionEvent e) {
		comp.btnDeletePurchaseKKClicked(e);
	}
}
