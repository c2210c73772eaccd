package cyrodor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener of the split payments dialog's Remove button
 */
class SplitPaymentsRemovePartnerListener implements ActionListener {

	/**
	 * Creates the listener
	 * @param dlg the split payments dialog
	 */
	SplitPaymentsRemovePartnerListener(SplitPaymentsDlg dlg) {
		this.dlg = dlg;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		SplitPaymentsDlg.forwardRemovePartner(dlg);
	}

	final SplitPaymentsDlg dlg;
}
