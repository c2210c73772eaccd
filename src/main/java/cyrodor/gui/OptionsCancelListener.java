/*
 * Forwards each action event to the options dialog's cancel handler on the dialog instance
 * supplied at construction.
 */
package cyrodor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OptionsCancelListener implements ActionListener {
	final OptionsDlg dialog;
	
	OptionsCancelListener(OptionsDlg dlg) {
		dialog = dlg;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		dialog.btnCancelClicked(e);
	}
}
