/*
 * Runs the worker's construct step, stores its result on the worker, then queues the callback on
 * the Swing event thread.
 */
package cyrodor.core.multithread;

import javax.swing.SwingUtilities;

class WorkerRunTask implements Runnable {
	final SwingWorker worker;
	final Runnable callback;

	WorkerRunTask(SwingWorker worker, Runnable callback) {
		this.worker = worker;
		this.callback = callback;
	}

	public void run() {
		try {
			SwingWorker.setResult(worker, worker.construct());
		} finally {
			SwingWorker.getThreadHolder(worker).clear();
		}
		SwingUtilities.invokeLater(callback);
	}
};
