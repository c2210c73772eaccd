package cyrodor.core.multithread;

class StartDialogUnownedTask implements Runnable {
	final String message;
	final RzThread owner;
	
	StartDialogUnownedTask(RzThread owner, String message) {
		this.owner = owner;
		this.message = message;
	}
	
	public void run()  {
		owner.progressDialog.startDialog(message, null, 0, 0, null, null); 
	}
};
