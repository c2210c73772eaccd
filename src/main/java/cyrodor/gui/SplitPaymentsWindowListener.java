/*
 * When the window is closing, forwards a cancel for the held dialog through a static call and
 * drops the event.
 */
package cyrodor.gui;

class SplitPaymentsWindowListener extends java.awt.event.WindowAdapter {
	final SplitPaymentsDlg dlg;
	SplitPaymentsWindowListener(SplitPaymentsDlg dlg) {this.dlg = dlg;}
	public void windowClosing(java.awt.event.WindowEvent evt) {
		SplitPaymentsDlg.forwardCancel(dlg);
	}
}
