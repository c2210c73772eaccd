/*
 * Passes every action event, unchanged, to the held options dialog's branding-button handler.
 */
package cyrodor.gui;

class CyroDorOptionsBrandingListener implements java.awt.event.ActionListener {
	final CyroDorOptionsDlg dlg;
	CyroDorOptionsBrandingListener(CyroDorOptionsDlg dlg){this.dlg = dlg;}
	public void actionPerformed(java.awt.event.ActionEvent evt) {
		dlg.btnBrandingClick(evt);
	}
}
