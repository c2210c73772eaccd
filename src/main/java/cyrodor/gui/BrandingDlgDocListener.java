package cyrodor.gui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class BrandingDlgDocListener implements DocumentListener {

	/**
	 * Creates the listener of the banner file field
	 * @param dlg the branding dialog
	 */
	BrandingDlgDocListener(BrandingDlg dlg) {
		this.dlg = dlg;
	}

	@Override
	public void changedUpdate(DocumentEvent event) {
		BrandingDlg.handleDocumentUpdate(dlg, event);
	}

	@Override
	public void insertUpdate(DocumentEvent event) {
		BrandingDlg.handleDocumentUpdate(dlg, event);
	}

	@Override
	public void removeUpdate(DocumentEvent event) {
		BrandingDlg.handleDocumentUpdate(dlg, event);
	}

	final BrandingDlg dlg;
}
