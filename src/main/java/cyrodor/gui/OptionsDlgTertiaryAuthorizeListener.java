/*
 * Hands every action event, with the held dialog, to the options dialog class's static
 * tertiary-authorize dispatcher.
 */
package cyrodor.gui;

class OptionsDlgTertiaryAuthorizeListener implements java.awt.event.ActionListener {
	final OptionsDlg dlg;
	OptionsDlgTertiaryAuthorizeListener(OptionsDlg dlg){this.dlg = dlg;}
	public void actionPerformed(java.awt.event.ActionEvent evt) {
		OptionsDlg.dispatchTertiaryAuthorize(dlg, evt);
	}
}
