/*
 * Hands every action event, with the held dialog, to the profile dialog class's static new-profile
 * dispatcher.
 */
package cyrodor.gui;

class SelectProfileNewProfileListener implements java.awt.event.ActionListener {
	final SelectProfileDlg dlg;
	SelectProfileNewProfileListener(SelectProfileDlg dlg) {
		this.dlg = dlg;
	}
	public void actionPerformed(java.awt.event.ActionEvent evt) {
		SelectProfileDlg.dispatchNewProfile(dlg, evt);
	}
}
