package cyrodor.aws;

import cyrodor.core.multithread.RzThread;

import org.jets3t.service.multithread.CopyObjectsEvent;
import org.jets3t.service.multithread.CreateBucketsEvent;
import org.jets3t.service.multithread.CreateObjectsEvent;
import org.jets3t.service.multithread.DeleteObjectsEvent;
import org.jets3t.service.multithread.DownloadObjectsEvent;
import org.jets3t.service.multithread.GetObjectHeadsEvent;
import org.jets3t.service.multithread.GetObjectsEvent;
import org.jets3t.service.multithread.ListObjectsEvent;
import org.jets3t.service.multithread.LookupACLEvent;
import org.jets3t.service.multithread.S3ServiceEventListener;
import org.jets3t.service.multithread.ThreadWatcher;
import org.jets3t.service.multithread.UpdateACLEvent;
import org.jets3t.service.utils.ByteFormatter;
import org.jets3t.service.utils.TimeFormatter;

public class S3BaseThread extends RzThread implements S3ServiceEventListener
{

    protected static final ByteFormatter byteFormatter = new ByteFormatter();
	protected static final TimeFormatter timeFormatter = new TimeFormatter();
	
	public static int transferCount = 0;
	
    public void s3ServiceEventPerformed(DownloadObjectsEvent event){}
    public void s3ServiceEventPerformed(CreateObjectsEvent event){}
    public void s3ServiceEventPerformed(CreateBucketsEvent event){}
    public void s3ServiceEventPerformed(DeleteObjectsEvent event){}
    public void s3ServiceEventPerformed(GetObjectsEvent event){}
    public void s3ServiceEventPerformed(GetObjectHeadsEvent event){}
    public void s3ServiceEventPerformed(LookupACLEvent event){}
    public void s3ServiceEventPerformed(UpdateACLEvent event){}
    public void s3ServiceEventPerformed(ListObjectsEvent event){}
    public void s3ServiceEventPerformed(CopyObjectsEvent event){}
    
    public static String formatTransferDetails(ThreadWatcher watcher)
	{
    	int count = transferCount;
		String details = S3BaseThread.byteFormatter.formatByteSize(watcher.getBytesPerSecond()) + strings[1];
		
		if(watcher.isTimeRemainingAvailable())
		{
			long secsRemaining = watcher.getTimeRemaining();
			if(secsRemaining < 0) { secsRemaining = 0; }
			details += strings[0] + S3BaseThread.timeFormatter.formatTime(secsRemaining);
		}
		
		if(RzThread.toggleFlag) { count++; transferCount = count; }
		
		return details;
	}
    
    private static final String[] strings;
    static 
    {
        // Decode the string table with a five-step rotating XOR key
        String[] encoded = { "\u0075\u0066\u006b\u005f\u0031\u003c\u0066\u0073\u0053\u003a\u002d\u007c\u003f" /* , time left:  */, "\u0076\u0035" /* /s */ };
        String[] decoded = new String[encoded.length];
        for( int index = 0; index < encoded.length; index++ )
        {
            char[] chars = encoded[index].toCharArray();
            int length = chars.length;
            int pos = 0;
            do
            {
                int keyIndex = pos % 5;
                chars[pos] = (char)(chars[pos] ^ (keyIndex == 0 ? 89 : (keyIndex == 1 ? 70 : (keyIndex == 2 ? 31 : (keyIndex == 3 ? 54 : 92)))));
                pos++;
            } while( pos < length );
            decoded[index] = new String( chars ).intern();
        }
        strings = decoded;
    }
	
}
