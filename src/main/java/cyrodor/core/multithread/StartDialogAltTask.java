package cyrodor.core.multithread;

class StartDialogAltTask implements Runnable {
	final String message;
	final RzThread owner;
	
	StartDialogAltTask(RzThread owner, String message) {
		this.owner = owner;
		this.message = message;
	}
	
	public void run()  {
		owner.progressDialog.startDialog(message, null, 0, 0, null, null); 
	}
};
