package cyrodor.core.multithread;

/**
 * SwingWorker is designed to support multithreading
 * for fast server processing.
 */
public abstract class SwingWorker {

    private Object         value;   // see getValue(), setValue()
    private ThreadHolder   threadHolder = null;

    protected synchronized Object getValue() {
        return value;
    }

    private synchronized void setValue(Object result) {
	value = result;
    }

    /**
     * Override this method to cause something to be returned by get().
     */

    public abstract Object construct();

    /**
     * Called after the construct method has returned.
     */

    public void finished() {
    }

    /**
     * A new method that interrupts the worker thread.  Call this method
     * to force the worker to stop what it's doing.
     */

    public void interrupt() {
        Thread t = threadHolder.getThread();

        if (t != null) {
            t.interrupt();
        }

	threadHolder.clear();
    }

    /**
     * Return the value created by the construct method. -> BLOCKING
     * Returns null if the calling thread was interrupted while waiting.
     */

    public Object get() {

	while (true) {

          Thread thread = threadHolder.getThread();

          if (thread == null) {
	    return getValue();
	  }

	 try {
	       thread.join();
	 } catch (InterruptedException e) {
             Thread.currentThread().interrupt(); // propagate
             return null;
         } // end-catch

	} // end-while
    }

    public SwingWorker() {

        final WorkerFinishedTask finishedTask = new WorkerFinishedTask(this);

	final WorkerRunTask runTask = new WorkerRunTask(this, finishedTask);

	threadHolder = new ThreadHolder(new Thread(runTask));
    } // end-constructor



    /**
     * start a worker thread.
     */
    public void start() {
	Thread thread = threadHolder.getThread();
	if(thread != null) thread.start();
    }

    static void setResult(SwingWorker worker, Object result) {
	worker.setValue(result);
    }

    static ThreadHolder getThreadHolder(SwingWorker worker) {
	return worker.threadHolder;
    }
}
