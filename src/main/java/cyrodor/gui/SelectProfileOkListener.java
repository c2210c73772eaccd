/*
 * Hands every action event, with the held dialog, to the profile dialog class's static OK
 * dispatcher.
 */
package cyrodor.gui;

class SelectProfileOkListener implements java.awt.event.ActionListener {
	final SelectProfileDlg dlg;
	SelectProfileOkListener(SelectProfileDlg dlg) {
		this.dlg = dlg;
	}
	public void actionPerformed(java.awt.event.ActionEvent evt) {
		SelectProfileDlg.dispatchOk(dlg, evt);
	}
}
