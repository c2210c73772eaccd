/*
 * Background task that lists kodekey objects in the container's private bucket, using the
 * container's DevPay keys and tokens. run stores the listing for getS3Objects and sets result or
 * error. The dialog is closed however run ends.
 */
package cyrodor.aws;

import cyrodor.core.multithread.RzThread.Result;
import cyrodor.core.storage.Container;

import org.jets3t.service.S3ServiceException;
import org.jets3t.service.impl.rest.httpclient.RestS3Service;
import org.jets3t.service.model.S3Bucket;
import org.jets3t.service.model.S3Object;
import org.jets3t.service.security.AWSCredentials;

public class S3ListObjectsThread extends S3BaseThread
{
	private Container container;
	private String prefix;
	/**
	 * Stays null until a listing succeeds, so callers should check result before using it.
	 */
	private S3Object[] objects = null;

	public S3Object[] getS3Objects()
	{
		return objects;
	}

	/**
	 * Create a thread to list the objects in an Amazon S3 bucket.
	 */
	public S3ListObjectsThread(Container container, String prefix)
	{
		this.container = container;
		this.prefix = prefix;
	}

	/**
	 * Connect to S3 and list the objects within the private bucket that match the prefix.
	 */
	@Override
	public void run()
	{
		showMessage("Reading the kodekey");

		try
		{
			AWSCredentials awsCredentials = new AWSCredentials(container.getDevPayAccessKey(), container.getDevPaySecretKey());
			RestS3Service service = new RestS3Service(awsCredentials);
			service.setDevPayProductToken(container.getDevPayProductToken());
			service.setDevPayUserToken(container.getDevPayUserToken());
			S3Bucket bucket = container.getPrivateBucket();
			String objectPrefix = null;
			
			// A 17-character prefix starting with M is searched in the top-level kodekeys folder.
			// Any other prefix is searched under the container's RzUID folder, so prefix abc
			// becomes <RzUID>/kodekeys/abc.
			if (prefix.length() == 17 && prefix.startsWith("M"))
				objectPrefix = "kodekeys/" + prefix;
			else
				objectPrefix = container.getRzUID() + "/" + "kodekeys/" + prefix;

			objects = service.listObjects(bucket, objectPrefix, "");
			result = Result.Completed;
		}
		catch (S3ServiceException error)
		{
			result = Result.Error;
			this.error = error;
		}
		finally
		{
			// Runs in finally so the message shown at the start goes away after both success and
			// an S3 error.
			closeDialog();
		}
	}
}
