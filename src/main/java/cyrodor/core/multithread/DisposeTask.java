package cyrodor.core.multithread;

class DisposeTask implements Runnable {
	final WMPThread owner;

	DisposeTask(WMPThread owner) {
		this.owner = owner;
	}
	
	public void run() {
		// the Display is shared with the other windows: the timeout ends this player only
		owner.closeWMP();
	}
}
