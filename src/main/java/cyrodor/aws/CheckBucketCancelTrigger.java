/*
 * Cancel hook for a bucket check: cancelling sets element 0 of a boolean array shared with whoever
 * created the hook.
 */
package cyrodor.aws;

import org.jets3t.service.multithread.CancelEventTrigger;

class CheckBucketCancelTrigger implements CancelEventTrigger
{
	final S3CheckBucketThread thread;
	final boolean[] cancelFlags;

	CheckBucketCancelTrigger(S3CheckBucketThread thread, boolean[] cancelFlags)
	{
		this.thread = thread;
		this.cancelFlags = cancelFlags;
	}

	@Override
	public void cancelTask(Object eventSource)
	{
		cancelFlags[0] = true;
	}
}
