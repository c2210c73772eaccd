/*
 * Passes every action event, unchanged, to the held options dialog's next-button handler.
 */
package cyrodor.gui;

class CyroDorOptionsNextListener implements java.awt.event.ActionListener {
	final CyroDorOptionsDlg dlg;
	CyroDorOptionsNextListener(CyroDorOptionsDlg dlg){this.dlg= dlg;}
	public void actionPerformed(java.awt.event.ActionEvent evt) {
		dlg.btnNextClick(evt);
	}
}
