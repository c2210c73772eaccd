/*
 * Hands every action event, with the held dialog, to the options dialog class's static
 * copy-to-drive dispatcher.
 */
package cyrodor.gui;

class OptionsDlgCopyToDriveListener implements java.awt.event.ActionListener {
	final OptionsDlg dlg;
	OptionsDlgCopyToDriveListener(OptionsDlg dlg){this.dlg = dlg;}
	public void actionPerformed(java.awt.event.ActionEvent evt) {
		OptionsDlg.dispatchCopyToDrive(dlg, evt);
	}
}
