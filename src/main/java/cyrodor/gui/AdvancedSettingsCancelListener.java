/*
 * Forwards each action event to the advanced settings dialog's cancel handler on the dialog
 * instance supplied at construction.
 */
package cyrodor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AdvancedSettingsCancelListener implements ActionListener {
	final AdvancedSettingsDlg dialog;
	
	AdvancedSettingsCancelListener(AdvancedSettingsDlg dlg) {
		dialog = dlg;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		dialog.btnCancelClicked(e);
	}
}
