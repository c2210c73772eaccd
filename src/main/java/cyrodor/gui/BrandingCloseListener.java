/*
 * Forwards each action event, with the dialog supplied at construction, to a static click handler
 * on BrandingDlg.
 */
package cyrodor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BrandingCloseListener implements ActionListener {
	final BrandingDlg dialog;
	
	BrandingCloseListener(BrandingDlg dlg) {
		dialog = dlg;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		BrandingDlg.buttonClicked(dialog, e);
	}
}
