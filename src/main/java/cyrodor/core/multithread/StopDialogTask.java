/*
 * Runnable that closes the owner's progress dialog when run.
 */
package cyrodor.core.multithread;

class StopDialogTask implements Runnable {
	final RzThread owner;
	
	StopDialogTask(RzThread owner) {
		this.owner = owner;
	}
	
	public void run()  {
		owner.progressDialog.stopDialog();
	}
};
