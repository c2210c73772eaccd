package cyrodor.core.multithread;

class DisposeTask implements Runnable {
	final WMPThread owner;

	DisposeTask(WMPThread owner) {
		this.owner = owner;
	}
	
	public void run() {
		WMPThread.getDisplay(owner).dispose();
	}
}
