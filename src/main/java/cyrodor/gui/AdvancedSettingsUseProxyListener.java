/*
 * Passes every action event, unchanged, to the held advanced settings dialog's use-proxy checkbox
 * handler.
 */
package cyrodor.gui;

class AdvancedSettingsUseProxyListener implements java.awt.event.ActionListener {
	final AdvancedSettingsDlg dlg;
	AdvancedSettingsUseProxyListener(AdvancedSettingsDlg dlg) {this.dlg = dlg;}

	public void actionPerformed(java.awt.event.ActionEvent evt) {  
		dlg.chkUseProxyClicked(evt);
	}
}
