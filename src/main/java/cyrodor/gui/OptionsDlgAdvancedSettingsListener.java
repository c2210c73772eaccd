package cyrodor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener of the options dialog's Advanced settings button
 */
class OptionsDlgAdvancedSettingsListener implements ActionListener {

	/**
	 * Creates the listener
	 * @param dlg the options dialog
	 */
	OptionsDlgAdvancedSettingsListener(OptionsDlg dlg) {
		this.dlg = dlg;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		OptionsDlg.dispatchAdvancedSettings(dlg, event);
	}

	final OptionsDlg dlg;
}
