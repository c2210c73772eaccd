/*
 * Hands every action event, with the held dialog, to the options dialog class's static
 * secondary-authorize dispatcher.
 */
package cyrodor.gui;

class OptionsDlgSecondaryAuthorizeListener implements java.awt.event.ActionListener {
	final OptionsDlg dlg;
	OptionsDlgSecondaryAuthorizeListener(OptionsDlg dlg){this.dlg = dlg;}
	public void actionPerformed(java.awt.event.ActionEvent evt) {
		OptionsDlg.dispatchSecondaryAuthorize(dlg, evt);
	}
}
