package cyrodor.core.storage;

import cyrodor.core.multithread.SwingWorker;

/**
 * Performs a time-consuming task (open/save container/package in this case)
 * in a background thread, and notifies the task's work listener when the
 * job has just finished.
 */

/**
 * Implementation of a non-reusable version of a Swing worker which exclusively
 * performs a ContainerTask execution.
 */
class ContainerTaskWorker extends SwingWorker {
	final ContainerTask task;		//task this thread was spawned to handle
	private static final String unsupportedOperationMessage;

	/**
	 * Creates a task executor thread for a container/package task.
	 * @param task is a ContainerTask object with pending operation flag.
	 */
	ContainerTaskWorker(ContainerTask task) {
		this.task = task;
	}

	/**
	 * Performs a calculations lasting some time.
	 * @return Object value calculated.
	 */
	@Override
	public Object construct() {
		Boolean result = null;

		switch (task.operation) {
		case AffiliateContainer:
		case SaveContainer:
			result = task.doSaveTask();
			break;
		case LoadContainer:
		case LoadPackageItems:
			result = task.doLoadTask();
			break;
		case SavePackageItems:
			result = task.doLoadTask();
			break;
		case TestContainer:
			result = task.doLoadTask();
		break;
		default:
			throw new IllegalArgumentException(unsupportedOperationMessage);
		}
		return result;
	}

	/**
	 * Tells the caller object this task has been finished.
	 * All required message posting and view refreshing work to respond to
	 * data just loaded should be performed in the overridden method.
	 */
	@Override
	public void finished() {
		if (task.getWorkListener() != null) task.getWorkListener().handleWorkDone(task.getPendingOperation().toString(), get());
	}

	// message text, stored XOR-masked
	static {
		char[] buf = "\u0040\u0040\u0064\u0031\u0038\u0065\u0041\u0065\u0030\u002d\u0071\u000e\u0078\u0034\u002d\u0067\u004f\u0063\u002d\u0027\u007b" /* Unsupported operation */.toCharArray();
		int n2 = 0;
		do {
			int key;
			switch (n2 % 5) {
			case 0: {
				key = 21;
				break;
			}
			case 1: {
				key = 46;
				break;
			}
			case 2: {
				key = 23;
				break;
			}
			case 3: {
				key = 68;
				break;
			}
			default: {
				key = 72;
			}
			}
			buf[n2] = (char)(buf[n2] ^ key);
			++n2;
		} while (n2 < buf.length);
		unsupportedOperationMessage = new String(buf).intern();
	}
}
