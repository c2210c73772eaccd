/*
 * Passes every action event, unchanged, to the held options dialog's make-child button handler.
 */
package cyrodor.gui;

class CyroDorOptionsMakeChildListener implements java.awt.event.ActionListener {
	final CyroDorOptionsDlg dlg;
	CyroDorOptionsMakeChildListener(CyroDorOptionsDlg dlg) {this.dlg = dlg;}
	public void actionPerformed(java.awt.event.ActionEvent evt) {
		dlg.btnMakeChildClick(evt);
	}
}
