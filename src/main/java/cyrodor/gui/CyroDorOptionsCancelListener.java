/*
 * Passes every action event, unchanged, to the held options dialog's cancel-button handler.
 */
package cyrodor.gui;

class CyroDorOptionsCancelListener implements java.awt.event.ActionListener {
	final CyroDorOptionsDlg dlg;
	CyroDorOptionsCancelListener(CyroDorOptionsDlg dlg) {this.dlg = dlg;}
	public void actionPerformed(java.awt.event.ActionEvent evt) {
		dlg.btnCancelClick(evt);
	}
}
