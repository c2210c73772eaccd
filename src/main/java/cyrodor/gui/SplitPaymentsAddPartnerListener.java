package cyrodor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener of the split payments dialog's Add button
 */
class SplitPaymentsAddPartnerListener implements ActionListener {

	/**
	 * Creates the Add button listener
	 * @param dlg the split payments dialog
	 */
	SplitPaymentsAddPartnerListener(SplitPaymentsDlg dlg) {
		this.dlg = dlg;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		SplitPaymentsDlg.forwardAddPartner(dlg);
	}

	final SplitPaymentsDlg dlg;
}
