package cyrodor.core.multithread;

import org.jets3t.service.multithread.CancelEventTrigger;

class StartProgressInDialogTask implements Runnable {

	final RzThread thread;
	final String title;
	final String message;
	final int minimum;
	final int maximum;
	final CancelEventTrigger trigger;
	final String status;

	StartProgressInDialogTask(RzThread thread, String title, String message, int minimum, int maximum, CancelEventTrigger trigger, String status) {
		this.thread = thread;
		this.title = title;
		this.message = message;
		this.minimum = minimum;
		this.maximum = maximum;
		this.trigger = trigger;
		this.status = status;
	}

	@Override
	public void run() {
		thread.progressDialog.startDialog(title, message, minimum, maximum, trigger, status);
	}

}
