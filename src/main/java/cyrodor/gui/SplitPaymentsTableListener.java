/*
 * Passes every table model change, with the dialog supplied at construction, to a static
 * forwarding method on SplitPaymentsDlg.
 */
package cyrodor.gui;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class SplitPaymentsTableListener implements TableModelListener {
	final SplitPaymentsDlg dialog;
	
	SplitPaymentsTableListener(SplitPaymentsDlg dlg) {
		dialog = dlg;
	}
	
	@Override
	public void tableChanged(TableModelEvent e) {
		SplitPaymentsDlg.forwardTableChanged(dialog, e);
	}
}
