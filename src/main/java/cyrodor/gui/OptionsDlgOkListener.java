/*
 * Passes every action event, unchanged, to the held options dialog's OK-click handler.
 */
package cyrodor.gui;

class OptionsDlgOkListener implements java.awt.event.ActionListener {
	final OptionsDlg dlg;
	OptionsDlgOkListener(OptionsDlg dlg){this.dlg = dlg;}
	public void actionPerformed(java.awt.event.ActionEvent evt) {
		this.dlg.btnOKClicked(evt);
	}
}
