package cyrodor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener of the split payments dialog's Cancel button
 */
class SplitPaymentsCancelListener implements ActionListener {

	/**
	 * Creates the listener
	 * @param dlg the split payments dialog
	 */
	SplitPaymentsCancelListener(SplitPaymentsDlg dlg) {
		this.dlg = dlg;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		SplitPaymentsDlg.forwardCancel(dlg);
	}

	final SplitPaymentsDlg dlg;
}
