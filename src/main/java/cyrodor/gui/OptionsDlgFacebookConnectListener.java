package cyrodor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener of the options dialog's Facebook Connect button
 */
class OptionsDlgFacebookConnectListener implements ActionListener {

	/**
	 * Creates the listener
	 * @param dlg the options dialog
	 */
	OptionsDlgFacebookConnectListener(OptionsDlg dlg) {
		this.dlg = dlg;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		OptionsDlg.dispatchFacebookConnect(dlg, event);
	}

	final OptionsDlg dlg;
}
