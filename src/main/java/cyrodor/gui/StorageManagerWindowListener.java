/*
 * When the window is closing, hands the held storage manager dialog and the event to the dialog
 * class's static window-closing forwarder.
 */
package cyrodor.gui;

class StorageManagerWindowListener extends java.awt.event.WindowAdapter {
	final StorageManagerDlg dlg;
	StorageManagerWindowListener(StorageManagerDlg dlg) {
		this.dlg = dlg;
	}
	public void windowClosing(java.awt.event.WindowEvent evt) {
    	StorageManagerDlg.forwardWindowClosing(this.dlg, evt);
    }
}
