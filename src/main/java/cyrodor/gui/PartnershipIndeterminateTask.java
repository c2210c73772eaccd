/*
 * Keeps one indeterminate flag fixed at construction and, when run, applies it to the held
 * dialog's progress dialog, fetched through a static accessor.
 */
package cyrodor.gui;

class PartnershipIndeterminateTask implements Runnable {
	final PartnershipDlg dlg;
	final boolean indeterminate;
	PartnershipIndeterminateTask(PartnershipDlg dlg, boolean indeterminate) {
		this.dlg = dlg;
		this.indeterminate = indeterminate;
	}
	public void run() {
		PartnershipDlg.getProgressDialog(this.dlg).setIndeterminate(indeterminate);
	}
}
