/*
 * Runnable that pushes a title, text and progress value into the owner's progress dialog.
 */
package cyrodor.core.multithread;

class UpdateDialogTask implements Runnable {
	final String title;
	final String text;
	final int progress;
	final RzThread owner;
	
	UpdateDialogTask(RzThread owner, String title, String text, int progress) {
		this.owner = owner;
		this.title = title;
		this.text = text;
		this.progress = progress;
	}

	public void run() {
		// An indeterminate dialog is switched to determinate first, so the progress value is
		// applied to a determinate bar.
		if (owner.progressDialog.isIndeterminate()) {
			owner.progressDialog.setIndeterminate(false);
		}
		owner.progressDialog.updateDialog(title, text, progress);
	}
};
