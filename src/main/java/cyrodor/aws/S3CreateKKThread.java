package cyrodor.aws;

import cyrodor.core.storage.Container;

import org.jets3t.service.S3ServiceException;
import org.jets3t.service.impl.rest.httpclient.RestS3Service;
import org.jets3t.service.model.S3Bucket;
import org.jets3t.service.model.S3Object;
import org.jets3t.service.security.AWSCredentials;

public class S3CreateKKThread extends S3BaseThread
{

	private Container container;
	private String keyName;
	
	
	public S3CreateKKThread( Container container, String keyName )
	{
		this.keyName = keyName;
		this.container = container;
	}
	
	
	@Override
	public void run()
	{
		this.showMessage( strings[1] );
		
		try
		{
			AWSCredentials credentials = new AWSCredentials( this.container.getDevPayAccessKey(), this.container.getDevPaySecretKey() );
			RestS3Service service = new RestS3Service( credentials );
			service.setDevPayProductToken( this.container.getDevPayProductToken() );
			service.setDevPayUserToken( this.container.getDevPayUserToken() );
			S3Bucket privateBucket = this.container.getPrivateBucket();
			
			String objectKey;
			if( this.keyName.charAt( 0 ) == 'M' && transferCount == 0 )
			{
				objectKey = strings[0] + this.keyName;
			}
			else
			{
				objectKey = this.container.getRzUID() + "/" + strings[0] + this.keyName;
			}
			
			S3Object s3Object = new S3Object( objectKey );
			
			s3Object = service.putObject( privateBucket, s3Object );
			if( s3Object != null )
			{
				this.result = Result.Completed;
			}
		}
		catch( S3ServiceException se )
		{
			this.result = Result.Error;
			this.error = se;
			return;
		}
		finally
		{
			closeDialog();
		}
		
	}
	
	
	public static boolean createKK( Container container, String keyName )
	{
		S3CreateKKThread s3CreateKKThread = new S3CreateKKThread( container, keyName );
		s3CreateKKThread.start();
		
		try
		{
			s3CreateKKThread.join();
		}
		catch( InterruptedException ie )
		{
		}
		
		return( s3CreateKKThread.getResult() == Result.Completed );
	}
	
    private static final String[] strings;
    static 
    {
        // Decode the string table with a five-step rotating XOR key
        String[] encoded = { "\u0055\u0061\u001d\u0071\u007c\u005b\u0077\n\u003b" /* kodekeys/ */, "\u006d\u007a\u0016\u0066\u007e\u0050\u0069\u0059\u0060\u007f\u005b\u002e\u0012\u007b\u0073\u005b\u0065\u001c\u006d" /* Storing the kodekey */ };
        String[] decoded = new String[encoded.length];
        for( int index = 0; index < encoded.length; index++ )
        {
            char[] chars = encoded[index].toCharArray();
            int length = chars.length;
            int pos = 0;
            do
            {
                int keyIndex = pos % 5;
                chars[pos] = (char)(chars[pos] ^ (keyIndex == 0 ? 62 : (keyIndex == 1 ? 14 : (keyIndex == 2 ? 121 : (keyIndex == 3 ? 20 : 23)))));
                pos++;
            } while( pos < length );
            decoded[index] = new String( chars ).intern();
        }
        strings = decoded;
    }
	
}
