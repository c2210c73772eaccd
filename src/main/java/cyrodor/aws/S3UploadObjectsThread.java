package cyrodor.aws;

import cyrodor.core.multithread.RzThread.Result;

import org.jets3t.service.io.BytesProgressWatcher;
import org.jets3t.service.model.S3Bucket;
import org.jets3t.service.model.S3Object;
import org.jets3t.service.multithread.S3ServiceMulti;

public class S3UploadObjectsThread extends S3BaseThread
{
	private S3ServiceMulti service = null;
	private S3Bucket bucket = null;
	private S3Object[] objects = null;
	private BytesProgressWatcher progressWatcher;
	private static final String errorMessage = "The objects could not be uploaded.";

	/**
	 * Constructor that initials private instance variables.
	 * 
	 * @param service
	 *            S3ServiceMuti instance used to perform objects service
	 * @param bucket
	 *            reference to the S3Bucket that objects are uploaded to.
	 * @param objects
	 *            array of objects to be uploaded to Amazon S3.
	 * @param progressWatcher
	 *            watcher used to track a bytes progress event.
	 */
	public S3UploadObjectsThread(S3ServiceMulti service, S3Bucket bucket, S3Object[] objects, BytesProgressWatcher progressWatcher)
	{ 	
		this.service = service;
		this.bucket = bucket;
		this.objects = objects;
		this.progressWatcher = progressWatcher;
	}

	/**
	 * Run method used to perform objects uploading.
	 */
	@Override
	public void run()
	{
		try
		{
			if (service.putObjects(bucket, objects))
			{
				result = Result.Completed;
			}
			else
			{
				result = Result.Error;
				error = new Exception(errorMessage);
			}
		}
		catch (Exception error)
		{
			this.error = error;
			result = Result.Error;
		}
	}
}
