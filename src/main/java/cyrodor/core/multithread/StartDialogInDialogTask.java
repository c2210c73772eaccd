package cyrodor.core.multithread;

class StartDialogInDialogTask implements Runnable {
	final String message;
	final RzThread owner;
	
	StartDialogInDialogTask(RzThread owner, String message) {
		this.owner = owner;
		this.message = message;
	}
	
	public void run() {
		owner.progressDialog.startDialog(message, null, 0, 0, null, null); 
	}
};
