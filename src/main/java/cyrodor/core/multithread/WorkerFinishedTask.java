/*
 * Runnable that calls the worker's finished hook when run.
 */
package cyrodor.core.multithread;

class WorkerFinishedTask implements Runnable {
	final SwingWorker worker;
	
	WorkerFinishedTask(SwingWorker worker) {
		this.worker = worker;
	}
	
	public void run() {
		worker.finished();
	}
};
