package cyrodor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener of the options dialog's button that generates the master password
 */
class OptionsDlgGenerateMasterPasswordListener implements ActionListener {

	/**
	 * Creates the listener
	 * @param dlg the options dialog
	 */
	OptionsDlgGenerateMasterPasswordListener(OptionsDlg dlg) {
		this.dlg = dlg;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		OptionsDlg.dispatchGenerateMasterPassword(dlg, event);
	}

	final OptionsDlg dlg;
}
