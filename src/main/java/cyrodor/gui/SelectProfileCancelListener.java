/*
 * Hands every action event, with the held dialog, to the profile dialog class's static cancel
 * dispatcher.
 */
package cyrodor.gui;

class SelectProfileCancelListener implements java.awt.event.ActionListener {
	final SelectProfileDlg dlg;
	SelectProfileCancelListener(SelectProfileDlg dlg) {
		this.dlg = dlg;
	}
	public void actionPerformed(java.awt.event.ActionEvent evt) {
		SelectProfileDlg.dispatchCancel(dlg, evt);
	}
}
