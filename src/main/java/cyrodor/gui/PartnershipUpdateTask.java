package cyrodor.gui;

class PartnershipUpdateTask implements Runnable {
	final PartnershipDlg dlg;
	final String msg1, msg2;
	final int progress;
	PartnershipUpdateTask(PartnershipDlg dlg, String msg1, String msg2, int progress) {
		this.dlg = dlg;
		this.msg1 = msg1;
		this.msg2 = msg2;
		this.progress = progress;
	}
	public void run() {
		PartnershipDlg.getProgressDialog(this.dlg).updateDialog(msg1, msg2, progress);
	}
}
