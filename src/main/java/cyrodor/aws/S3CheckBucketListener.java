package cyrodor.aws;

import cyrodor.core.multithread.RzThread;

public interface S3CheckBucketListener
{
	public void s3BucketTestResult( RzThread.Result result, Throwable error );
}
