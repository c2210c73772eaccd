/*
 * Passes every action event, unchanged, to the held drive-selection dialog's OK-click handler.
 */
package cyrodor.gui;

class SelectDriveOkListener implements java.awt.event.ActionListener {
	final SelectDriveDlg dlg;
	SelectDriveOkListener(SelectDriveDlg dlg) {this.dlg = dlg;}
	public void actionPerformed(java.awt.event.ActionEvent evt) {
		dlg.btnOKClicked(evt);
	}
}
