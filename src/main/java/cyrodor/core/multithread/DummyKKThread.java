package cyrodor.core.multithread;

import cyrodor.core.util.KKeyCert;
import cyrodor.core.util.Profile;
import cyrodor.core.util.RzProperties;
import cyrodor.core.util.UserPreferences;
import cyrodor.core.util.UserPreferences.StorageLocation;

import org.jets3t.service.impl.rest.httpclient.RestS3Service;
import org.jets3t.service.model.S3Bucket;
import org.jets3t.service.model.S3Object;
import org.jets3t.service.security.AWSCredentials;

public class DummyKKThread extends RzThread
{
    private int count;

    private static final String[] strings;

    static
    {
        // XOR-decode the string constants
        String[] encoded = { "\u0076\u0034\u007f\r\u004a\u0078\"\u0035\u0004\u0044\u0073\u003c\u006f\u0000" /* kodekey.length */, "\u0049\u003e\u0068\u001c\u0048\u0073\u003c\u003b\u0007\u004f\u0071\u0032\u0075\r\u0001\u006e\u002f\u0074\u001a\u0040\u007a\u003e" /* Testing online storage */ };
        strings = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++)
        {
            char[] arr = encoded[n].toCharArray();
            for (int j = 0; j < arr.length; j++)
            {
                int k;
                switch (j % 5)
                {
                case 0:
                    k = 29;
                    break;
                case 1:
                    k = 91;
                    break;
                case 2:
                    k = 27;
                    break;
                case 3:
                    k = 104;
                    break;
                default:
                    k = 33;
                    break;
                }
                arr[j] = (char) (arr[j] ^ k);
            }
            strings[n] = new String(arr).intern();
        }
    }
    
    public DummyKKThread(int loopCount)
    {
        this.count = loopCount;
    }

    @Override
    public void run()
    {
    	boolean flag = RzThread.Result.controlFlag;
    	showMessage(DummyKKThread.strings[1]);

        try
		{
            Profile profile = UserPreferences.getCurrentProfile();

            S3Bucket s3Bucket = new S3Bucket(profile.getDevPayBucketName(),
            		(profile.getStorageLocation().compareTo(StorageLocation.US.toString()) == 0)
            		? null
            		: profile.getStorageLocation());

            // RESTful S3 Service to perform operations in Amazon S3
            AWSCredentials s3Credentials = new AWSCredentials(profile.getDevPayUserAccessKey(),
            		profile.getDevPayUserSecretKey());
            RestS3Service s3Service = new RestS3Service(s3Credentials);
            s3Service.setDevPayProductToken(profile.getDevPayProductToken());
            s3Service.setDevPayUserToken(profile.getDevPayUserToken());


            for (int i = 0; i < this.count; i++)
            {
            	/**
            	 * Generate a key certificate name to store as an object.
            	 */
	    		int length = RzProperties.getDefaultInstance().getIntProperty(DummyKKThread.strings[0]);
	        	String fileName = KKeyCert.Generate(length);

	        	// add this as an object
	        	s3Service.putObject(s3Bucket, new S3Object(fileName));
	        	// delete it again
	        	s3Service.deleteObject(s3Bucket, fileName);
	        	if (flag)
	        	{
	        		return;
	        	}
            }

            // report results back to main thread
            this.result = RzThread.Result.Completed;
		}
        catch (Exception e)
		{
			result = RzThread.Result.Error;
			error = e;
		}
        finally
        {
        	closeDialog();
        }
	}
}
