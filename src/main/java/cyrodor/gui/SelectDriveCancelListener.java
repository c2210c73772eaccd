/*
 * Passes every action event, unchanged, to the held drive-selection dialog's cancel-button
 * handler.
 */
package cyrodor.gui;

class SelectDriveCancelListener implements java.awt.event.ActionListener {
	final SelectDriveDlg dlg;
	SelectDriveCancelListener(SelectDriveDlg dlg) {this.dlg = dlg;}
	public void actionPerformed(java.awt.event.ActionEvent evt) {
		dlg.btnCancelClicked(evt);
	}
}
