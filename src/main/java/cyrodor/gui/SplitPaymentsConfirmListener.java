package cyrodor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener of the split payments dialog's OK button
 */
class SplitPaymentsConfirmListener implements ActionListener {

	/**
	 * Creates the listener
	 * @param dlg the split payments dialog
	 */
	SplitPaymentsConfirmListener(SplitPaymentsDlg dlg) {
		this.dlg = dlg;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		SplitPaymentsDlg.forwardConfirm(dlg);
	}

	final SplitPaymentsDlg dlg;
}
