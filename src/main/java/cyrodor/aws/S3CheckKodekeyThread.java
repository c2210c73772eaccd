package cyrodor.aws;

import cyrodor.core.storage.Container;

import org.jets3t.service.S3ServiceException;
import org.jets3t.service.impl.rest.httpclient.RestS3Service;
import org.jets3t.service.model.S3Bucket;
import org.jets3t.service.model.S3Object;
import org.jets3t.service.security.AWSCredentials;

public class S3CheckKodekeyThread extends S3BaseThread
{
	
	private Container container;
	private S3Object s3Object;
	private String keyName;
	
	
	public S3Object getS3Object()
	{
		return this.s3Object;
	}
	
	
	public S3CheckKodekeyThread( Container container, String keyName )
	{
		this.container = container;
		this.keyName = keyName;
	}
	
	
	@Override
	public void run()
	{
		this.showMessage( strings[2] );
		
		try
		{
			AWSCredentials credentials = new AWSCredentials( this.container.getDevPayAccessKey(), this.container.getDevPaySecretKey() );
			RestS3Service service = new RestS3Service( credentials );
			service.setDevPayProductToken( this.container.getDevPayProductToken() );
			service.setDevPayUserToken( this.container.getDevPayUserToken() );
			S3Bucket privateBucket = this.container.getPrivateBucket();
			
			String objectKey;
			if( ( this.keyName.startsWith( "M" ) || this.keyName.startsWith( strings[1] ) ) && transferCount == 0 )
			{
				objectKey = strings[0] + this.keyName;
			}
			else
			{
				objectKey = this.container.getRzUID() + "/" + strings[0] + this.keyName;
			}
		
			this.s3Object = service.getObject( privateBucket, objectKey );
			this.result = Result.Completed;
		}
		catch( S3ServiceException se )
		{
			this.result = Result.Error;
			this.error = se;
		}
		finally
		{
			closeDialog();
		}
		
	}
	
    private static final String[] strings;
    static 
    {
        // Decode the string table with a five-step rotating XOR key
        String[] encoded = { "\u002d\u0001\u006c\u0051\u0023\u0023\u0017\u007b\u001b" /* kodekeys/ */, "\u0008\u0023" /* NM */, "\u0005\u0006\u006d\u0057\u0023\u002f\u0000\u006f\u0014\u003c\u002e\u000b\u0028\u005f\u0027\"\u000b\u0063\u0051\u0031" /* Checking the kodekey */ };
        String[] decoded = new String[encoded.length];
        for( int index = 0; index < encoded.length; index++ )
        {
            char[] chars = encoded[index].toCharArray();
            int length = chars.length;
            int pos = 0;
            do
            {
                int keyIndex = pos % 5;
                chars[pos] = (char)(chars[pos] ^ (keyIndex == 0 ? 70 : (keyIndex == 1 ? 110 : (keyIndex == 2 ? 8 : (keyIndex == 3 ? 52 : 72)))));
                pos++;
            } while( pos < length );
            decoded[index] = new String( chars ).intern();
        }
        strings = decoded;
    }
    
}
