package cyrodor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BrandingBrowseListener implements ActionListener {

	/**
	 * Creates the listener of the Browse button
	 * @param dlg the branding dialog
	 */
	BrandingBrowseListener(BrandingDlg dlg) {
		this.dlg = dlg;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		BrandingDlg.handleBrowse(dlg, event);
	}

	final BrandingDlg dlg;
}
