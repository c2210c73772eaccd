package cyrodor.core.multithread;

class PlayerTimeoutTask implements Runnable {
	final WMPThread owner;

	PlayerTimeoutTask(WMPThread owner) {
		this.owner = owner;
	}
	
	public void run() {
		// the Display is shared with the other windows: the timeout ends this player only
		owner.closeWMP();
	}
}
