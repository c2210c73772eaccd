/*
 * When run, fetches the held form's progress dialog through a static accessor and stops it.
 */
package cyrodor.gui;

class CreatorFormStopTask implements Runnable {
	final CreatorForm dlg;
	CreatorFormStopTask(CreatorForm dlg) {
		this.dlg = dlg;
	}
	public void run() {
		CreatorForm.getProgressDialog(this.dlg).stopDialog();
	}
}
