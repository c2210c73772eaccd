package cyrodor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BrandingListener implements ActionListener {
	final BrandingDlg dialog;
	
	BrandingListener(BrandingDlg dlg) {
		dialog = dlg;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		BrandingDlg.buttonClicked(dialog, e);
	}
}
