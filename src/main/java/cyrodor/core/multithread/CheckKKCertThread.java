package cyrodor.core.multithread;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.DigestInputStream;
import java.security.MessageDigest;

public class CheckKKCertThread extends RzThread
{
	private File referenceFile;
	private File certFile;

	private static final String strings;
    
    static
    {
        // XOR-decode the string constant
        char arr[] = "\u0042\u0043\u004f\u0001\u001c\u0068\u0045\u004d\u0042\u0003\u0069\u004e\n\u0009\u001c\u0062\u004e\u0058\u0016\u0057\u0067\u0042\u0046\u0007" /* Checking the kkcert file */.toCharArray();
        for (int j = 0; j < arr.length; j++)
        {
            char c = arr[j];
            int k;
            switch(j % 5)
        	{
        	case 0:
        		k = 1;
        		break;
        	case 1:
        		k = 43;
        		break;
        	case 2:
        		k = 42;
        		break;
        	case 3:
        		k = 98;
        		break;
        	default:
            	k = 119;
        		break;
        	}
            arr[j] = (char)(c ^ k);
        }
        strings = (new String(arr)).intern();
    }
    

    public CheckKKCertThread(File ref, File cert)
    {
    	referenceFile = ref;
    	certFile = cert;
    }

	@Override
	public void run()
	{
        boolean flag = RzThread.Result.controlFlag;
		byte[] refFileChecksum;
		byte[] certFileChecksum;

        try
		{
    		showMessage(CheckKKCertThread.strings);

    		byte[] buffer = new byte[128];

            // first calculate the checksum for the certificate file
	        DigestInputStream cCheckedInputStream = new DigestInputStream(
	        	new FileInputStream(certFile), MessageDigest.getInstance("SHA-256"));
	        try
	        {
	            while (cCheckedInputStream.read(buffer) >= 0)
	            	;
	        }
	        finally
	        {
	            cCheckedInputStream.close();
	        }
	        certFileChecksum = cCheckedInputStream.getMessageDigest().digest();

	        // then calculate the checksum for the reference file
	        cCheckedInputStream = new DigestInputStream(
	        	new FileInputStream(referenceFile),
	        	MessageDigest.getInstance("SHA-256"));
	        try
	        {
	            while (cCheckedInputStream.read(buffer) >= 0)
	            	;
	        }
	        finally
	        {
	            cCheckedInputStream.close();
	        }
	        refFileChecksum = cCheckedInputStream.getMessageDigest().digest();

	        // compare both checksums
	        if (!MessageDigest.isEqual(certFileChecksum, refFileChecksum))
	        {
				result = RzThread.Result.Error;
				return;
	        }

            // Report results back to main thread
			result = RzThread.Result.Completed;
		}
        catch (IOException ioe)
		{
            ioe.printStackTrace();
			result = RzThread.Result.Error;
			error = ioe;
		}
        catch (Exception e)
		{
            e.printStackTrace();
			result = RzThread.Result.Error;
			error = e;
		}
        finally
        {
        	closeDialog();
        }
	}
}
