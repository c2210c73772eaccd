package cyrodor.aws;

import cyrodor.core.multithread.RzThread;
import cyrodor.core.util.Profile;
import cyrodor.core.util.UserPreferences;

import org.jets3t.service.impl.rest.httpclient.RestS3Service;
import org.jets3t.service.model.S3Bucket;
import org.jets3t.service.security.AWSCredentials;

public class S3DeleteKKThread extends RzThread
{
	
	String objectName;
	String prefix;
    
    public S3DeleteKKThread( String objectName )
    {
        this.objectName = objectName;
    }
    
    
    public S3DeleteKKThread(String objectName, String prefix) 
    {
        this.objectName = objectName;
        this.prefix = prefix;
    }
    
    
    public static boolean deleteMasterPW( String objectName )
    {
        S3DeleteKKThread s3DeleteKKThread = new S3DeleteKKThread( objectName );
        s3DeleteKKThread.start();
        
        try
        {
            s3DeleteKKThread.join();
        }
        catch( InterruptedException ie )
        {
        }
        
        return s3DeleteKKThread.getResult() == Result.Completed;
    }
    
    @Override
    public void run()
    {
    	this.showMessage( strings[0] );
    	
    	try
    	{
    		Profile currProfile = UserPreferences.getCurrentProfile();
                               
            S3Bucket bucket = new S3Bucket( currProfile.getDevPayBucketName(), 
                                            ( currProfile.getStorageLocation().compareTo( UserPreferences.StorageLocation.US.toString() ) == 0 ? null : currProfile.getStorageLocation() ) );
            AWSCredentials credentials = new AWSCredentials( currProfile.getDevPayUserAccessKey(), currProfile.getDevPayUserSecretKey() );
            RestS3Service s3Service = new RestS3Service( credentials );
            s3Service.setDevPayProductToken( currProfile.getDevPayProductToken() );
            s3Service.setDevPayUserToken( currProfile.getDevPayUserToken() );
            
            if( this.prefix != null ) 
            {
                s3Service.deleteObject( bucket, this.prefix + "/" + strings[1] + this.objectName );
            }

            if( this.prefix == null || S3BaseThread.transferCount != 0 )
            {
                s3Service.deleteObject( bucket, strings[1] + this.objectName );
            }
                
    		this.result = Result.Completed;	
    	}
    	catch( Exception e )
    	{
    		this.result = Result.Error;
            this.error = e;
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
        String[] encoded = { "\u007e\u0035\u0033\u0050\u004b\u0053\u003e\u0038\u0015\u0059\u0048\u003f\u0032\u0015\u0050\u0054\u003c\u0036\u005b\u005a\u001a\u0023\u002b\u005a\u004d\u005b\u0037\u003a" /* Deleting from online storage */, "\u0051\u003f\u003b\u0050\u0054\u005f\u0029\u002c\u001a" /* kodekeys/ */ };
        String[] decoded = new String[encoded.length];
        for( int index = 0; index < encoded.length; index++ )
        {
            char[] chars = encoded[index].toCharArray();
            int length = chars.length;
            int pos = 0;
            do
            {
                int keyIndex = pos % 5;
                chars[pos] = (char)(chars[pos] ^ (keyIndex == 0 ? 58 : (keyIndex == 1 ? 80 : (keyIndex == 2 ? 95 : (keyIndex == 3 ? 53 : 63)))));
                pos++;
            } while( pos < length );
            decoded[index] = new String( chars ).intern();
        }
        strings = decoded;
    }
}
