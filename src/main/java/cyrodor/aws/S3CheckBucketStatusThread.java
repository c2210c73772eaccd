package cyrodor.aws;

import org.jets3t.service.S3Service;
import org.jets3t.service.S3ServiceException;

/*
 * S3CheckBucketStatusThread
 * This is basically a placeholder thread that we'll delegate the call to checkBucketStatus()
 * with so that it will run in the background and not tie up the main UI.
 * The CheckBucketCancelTrigger is what a user will use to actually cancel the thread should they chose.
*/

public class S3CheckBucketStatusThread extends S3BaseThread
{
	
	private S3Service service;
	private String bucketName;
	private int bucketStatus;
	
	public int getBucketStatus()
	{
		return bucketStatus;
	}
	
	
	public S3CheckBucketStatusThread( S3Service service, String bucketName )
	{
		this.service = service;
		this.bucketName = bucketName;
	}
	
	
	@Override
	public void run()
	{
		try
		{
			this.bucketStatus = this.service.checkBucketStatus( bucketName );
			this.result = Result.Completed;
		}
		catch( S3ServiceException se )
		{
			this.result = Result.Error;
			this.error = se;
		}		
	}
	
}
