package cyrodor.aws;

import cyrodor.core.multithread.RzThread.Result;
import cyrodor.core.storage.Container;
import cyrodor.core.util.KKeyCert;
import cyrodor.core.util.RzProperties;

import org.jets3t.service.S3ServiceException;
import org.jets3t.service.impl.rest.httpclient.RestS3Service;
import org.jets3t.service.model.S3Bucket;
import org.jets3t.service.model.S3Object;
import org.jets3t.service.security.AWSCredentials;

/**
 * Redeems a specified number of kodekeys by uploading and then deleting
 * an empty object named after each generated key.
 */
public class S3RedeemKodekeysThread extends S3BaseThread
{
	private Container container;
	private int count;

	public S3RedeemKodekeysThread(Container container, int count)
	{
		this.container = container;
		this.count = count;
	}

	/**
	 * Redeems the specified number of kodekeys by generating each key and
	 * uploading then deleting an empty object named after it.
	 */
	@Override
	public void run()
	{
		showMessage("Redeeming kodekeys");

		try
		{
			AWSCredentials awsCredentials = new AWSCredentials(container.getDevPayAccessKey(), container.getDevPaySecretKey());
			RestS3Service service = new RestS3Service(awsCredentials);
			service.setDevPayProductToken(container.getDevPayProductToken());
			service.setDevPayUserToken(container.getDevPayUserToken());
			S3Bucket bucket = container.getPrivateBucket();

			// Generate the keys to be redeemed.
			for (int index = 0; index < count; ++index)
			{
				// Name of the empty object to be uploaded.
				String emptyFile = "kodekeys/" + KKeyCert.Generate(RzProperties.getDefaultInstance().getIntProperty("kodekey.length"));
				service.putObject(bucket, new S3Object(emptyFile));
				service.deleteObject(bucket, emptyFile);
			}

			result = Result.Completed;
		}
		catch (S3ServiceException error)
		{
			result = Result.Error;
			this.error = error;
		}
		finally
		{
			closeDialog();
		}
	}
}
