package cyrodor.gui;

class ServerProcessingWindowListener extends java.awt.event.WindowAdapter {
	final ServerProcessingDlg dlg;
	ServerProcessingWindowListener(ServerProcessingDlg dlg) {
		this.dlg = dlg;
	}
	public void windowClosing(java.awt.event.WindowEvent evt) {
        ServerProcessingDlg.handleWindowEvent(this.dlg, evt);
    }
}
