/*
 * Passes every action event, unchanged, to the held advanced settings dialog's OK-click handler.
 */
package cyrodor.gui;

class AdvancedSettingsOkListener implements java.awt.event.ActionListener {
	final AdvancedSettingsDlg dlg;
	AdvancedSettingsOkListener(AdvancedSettingsDlg dlg) {this.dlg = dlg;}
	public void actionPerformed(java.awt.event.ActionEvent evt) {
		this.dlg.btnOKClicked(evt);
	}
}
