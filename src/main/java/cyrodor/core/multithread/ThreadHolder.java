package cyrodor.core.multithread;

//Class to maintain reference to current worker thread
//under separate synchronization control.
class ThreadHolder { // Package scope
	private Thread thread;

	ThreadHolder(Thread thread) {
		this.thread = thread;
	}

	synchronized Thread getThread() {
		return thread;
	}

	synchronized void clear() {
		thread = null;
	}
};
