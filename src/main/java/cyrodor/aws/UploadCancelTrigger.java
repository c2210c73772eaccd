/*
 * Cancel hook for the container upload: it raises the upload thread's cancelled flag and, once the
 * user-bucket upload has started, interrupts that helper thread.
 */
package cyrodor.aws;

import org.jets3t.service.multithread.CancelEventTrigger;

class UploadCancelTrigger implements CancelEventTrigger
{
	final S3UploadCyroDorThread thread;

	UploadCancelTrigger(S3UploadCyroDorThread thread)
	{
		this.thread = thread;
	}

	@Override
	public void cancelTask(Object eventSource)
	{
		thread.cancelled = true;
		if (S3UploadCyroDorThread.getObjectsThread(thread) != null)
		{
			S3UploadCyroDorThread.getObjectsThread(thread).interrupt();
		}
	}
}
