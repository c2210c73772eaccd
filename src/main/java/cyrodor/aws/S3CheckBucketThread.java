package cyrodor.aws;

import cyrodor.core.util.Profile;
import cyrodor.core.util.UserPreferences;

import org.jets3t.service.S3Service;
import org.jets3t.service.S3ServiceException;
import org.jets3t.service.impl.rest.httpclient.RestS3Service;
import org.jets3t.service.model.S3Bucket;
import org.jets3t.service.security.AWSCredentials;

public class S3CheckBucketThread extends S3BaseThread
{
	
	private S3CheckBucketListener listener;
	
	
	public S3CheckBucketThread( S3CheckBucketListener checkBucketListener )
	{
		this.listener = checkBucketListener;
	}
	
	
	@Override
	public void run()
	{
		int count = transferCount;
		try
		{
			boolean[] cancelAction = new boolean[1];
			CheckBucketCancelTrigger cancelTrigger = new CheckBucketCancelTrigger( this, cancelAction );
			
			Profile currProfile = UserPreferences.getCurrentProfile();
			// If the storage location is US then don't bother setting up a location.
			S3Bucket bucket = new S3Bucket( currProfile.getDevPayBucketName(), 
					( currProfile.getStorageLocation().compareTo( UserPreferences.StorageLocation.US.toString() ) == 0 ? null : currProfile.getStorageLocation() ) );
			AWSCredentials credentials = new AWSCredentials( currProfile.getDevPayUserAccessKey(), currProfile.getDevPayUserSecretKey() );
			RestS3Service s3Service = new RestS3Service( credentials );
			s3Service.setDevPayProductToken( currProfile.getDevPayProductToken() );
			s3Service.setDevPayUserToken( currProfile.getDevPayUserToken() );
			int status = S3Service.BUCKET_STATUS__MY_BUCKET;
			
			S3CheckBucketStatusThread checkBucketThread = new S3CheckBucketStatusThread( s3Service, bucket.getName() );
			showProgress( strings[1], "", 0, 0, strings[0], cancelTrigger );
			
			checkBucketThread.start();
			
			try
			{
				do
				{
					if( cancelAction[0] )
					{
						checkBucketThread.interrupt();
					}
					
					sleep( 500l );
				}
				while( !cancelAction[0] && checkBucketThread.isAlive() || count != 0 );
			}
			catch( InterruptedException ie ){}
			
			closeDialog();
			
			if( checkBucketThread.getResult() == Result.Completed )
			{
				status = checkBucketThread.getBucketStatus();
				if( count != 0 )
				{
					listener.s3BucketTestResult( Result.Error, checkBucketThread.getError() );
				}
			}
			else
			{
				listener.s3BucketTestResult( Result.Error, checkBucketThread.getError() );
				return;
			}
			
			switch( status )
			{
				case S3Service.BUCKET_STATUS__MY_BUCKET:
					listener.s3BucketTestResult( Result.Completed, null );
					if( count == 0 ) { return; }
					// fall through
				case S3Service.BUCKET_STATUS__DOES_NOT_EXIST:
					s3Service.createBucket( bucket );
					listener.s3BucketTestResult( Result.Completed, null );
					if( count == 0 ) { return; }
					// fall through
				case S3Service.BUCKET_STATUS__ALREADY_CLAIMED:
					listener.s3BucketTestResult( Result.Error, new Exception( strings[2] ) );
					break;
				default:
				break;	
			}
			
		}
		catch( S3ServiceException se )
		{
			this.result = Result.Error;
			this.error = se;
			listener.s3BucketTestResult( this.result, this.error );
			
		}
		catch( Exception e )
		{
			this.result = Result.Error;
			this.error = e;
			listener.s3BucketTestResult( this.result, this.error );
		}
	}
	
    private static final String[] strings;
    static 
    {
        // Decode the string table with a five-step rotating XOR key
        String[] encoded = { "\u005d\u0024\u0079\u0071\u0066\u0077\"\u007b\u0032\u0079\u0076\u0029\u003c\u0070\u0078\u007d\u0027\u0079\u0066" /* Checking the bucket */, "\u0051\"\u0070\u007b\u0063\u007b\u006c\u006f\u0066\u0062\u006c\u002d\u007b\u0077" /* Online storage */, "\u004a\u0024\u0079\u0032\u006f\u006b\u002f\u0077\u0077\u0079\u003e\u002e\u0079\u007e\u0062\u0070\u002b\u006f\u0032\u0079\u0071\u006c\u006f\u007d\u0060\u007b\u0023\u0072\u0077\u002d\u007b\u0020\u006f\u0077\u0023" /* The bucket belongs to someone else. */ };
        String[] decoded = new String[encoded.length];
        for( int index = 0; index < encoded.length; index++ )
        {
            char[] chars = encoded[index].toCharArray();
            int length = chars.length;
            int pos = 0;
            do
            {
                int keyIndex = pos % 5;
                chars[pos] = (char)(chars[pos] ^ (keyIndex == 0 ? 30 : (keyIndex == 1 ? 76 : (keyIndex == 2 ? 28 : (keyIndex == 3 ? 18 : 13)))));
                pos++;
            } while( pos < length );
            decoded[index] = new String( chars ).intern();
        }
        strings = decoded;
    }
	
}
