package cyrodor.core.multithread;

import org.jets3t.service.multithread.CancelEventTrigger;

class DialogRunnableOne implements Runnable {

	final RzThread thread;
	final String dialogTitle;
	final String dialogMessage;
	final int dialogWidth;
	final int dialogHeight;
	final CancelEventTrigger cancelTrigger;
	final String dialogExtra;

	DialogRunnableOne(RzThread thread, String dialogTitle, String dialogMessage, int dialogWidth, int dialogHeight, CancelEventTrigger cancelTrigger, String dialogExtra) {
		this.thread = thread;
		this.dialogTitle = dialogTitle;
		this.dialogMessage = dialogMessage;
		this.dialogWidth = dialogWidth;
		this.dialogHeight = dialogHeight;
		this.cancelTrigger = cancelTrigger;
		this.dialogExtra = dialogExtra;
	}

	@Override
	public void run() {
		thread.progressDialog.startDialog(dialogTitle, dialogMessage, dialogWidth, dialogHeight, cancelTrigger, dialogExtra);
	}

}
