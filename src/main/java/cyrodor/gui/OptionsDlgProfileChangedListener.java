package cyrodor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OptionsDlgProfileChangedListener implements ActionListener {

	/**
	 * Creates the profile selection listener
	 * @param dlg the options dialog
	 */
	OptionsDlgProfileChangedListener(OptionsDlg dlg) {
		this.dlg = dlg;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		OptionsDlg.dispatchProfileChanged(dlg, event);
	}

	final OptionsDlg dlg;
}
