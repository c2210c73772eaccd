/*
 * Captures a title, text and progress value at construction, then when run passes all three to the
 * update method of the held dialog's progress dialog.
 */
package cyrodor.gui;

class PartnershipUpdateTask implements Runnable {
	final PartnershipDlg dlg;
	final String title, text;
	final int progress;
	PartnershipUpdateTask(PartnershipDlg dlg, String title, String text, int progress) {
		this.dlg = dlg;
		this.title = title;
		this.text = text;
		this.progress = progress;
	}
	public void run() {
		PartnershipDlg.getProgressDialog(this.dlg).updateDialog(title, text, progress);
	}
}
