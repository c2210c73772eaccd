/*
 * Downloads the body of an HTTP GET request into a destination file on its own thread, recording
 * the outcome in the inherited result and error fields. run builds the request with a retry
 * handler and copies the response in 1024-byte chunks through buffered streams, but only when the
 * status is 200; any other status throws, so the shared catch blocks record an error. The finally
 * block closes the output, then the input, and releases the connection.
 */
package cyrodor.core.multithread;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.commons.httpclient.DefaultHttpMethodRetryHandler;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.GetMethod;
import org.jets3t.service.impl.rest.httpclient.HttpMethodReleaseInputStream;

/**
 * Simple {@link HttpClient} based class to download a file/data from a URL.
 *
 */
public class DownloadFileThread extends RzThread
{
    private String url;
    private File destination;

    private static final String[] strings;

    /**
     * Each character of each constant is XORed with a key chosen by its index modulo 5; for
     * example, index 7 gives 7 % 5 = 2 and uses key 36.
     */
    static
    {
        // XOR-decode the string constants
        String[] encoded = { "", "" };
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
                    k = 108;
                    break;
                case 1:
                    k = 55;
                    break;
                case 2:
                    k = 36;
                    break;
                case 3:
                    k = 121;
                    break;
                default:
                    k = 43;
                    break;
                }
                arr[j] = (char) (arr[j] ^ k);
            }
            strings[n] = new String(arr).intern();
        }
    }
    
    public DownloadFileThread(String url, File destination)
    {
        this.url = url;
        this.destination = destination;
    }

    @Override
    public void run()
    {
        boolean flag = RzThread.Result.controlFlag;
        HttpClient httpClient = new HttpClient();
        HttpMethod method = new GetMethod(this.url);
        // The handler retries a failed request up to 3 times and does not retry a request that was
        // already sent in full.
        method.getParams().setParameter(DownloadFileThread.strings[1],
        		new DefaultHttpMethodRetryHandler(3, false));

        BufferedInputStream bufInputStream = null;
        BufferedOutputStream bufOutputStream = null;
        try
        {
            int status = httpClient.executeMethod(method);
            // On any status other than 200 no stream is opened, so the destination file is never
            // created.
            if (status == HttpStatus.SC_OK)
            {
            	bufInputStream = new BufferedInputStream(new HttpMethodReleaseInputStream(method));
            	bufOutputStream = new BufferedOutputStream(new FileOutputStream(this.destination));
            	byte[] readBuffer = new byte[1024];
            	int bytesRead = -1;
            	while ((bytesRead = bufInputStream.read(readBuffer)) != -1)
            	{
            		// Only bytesRead bytes are written, because a read may fill just part of the
            		// buffer; a 2500-byte body could arrive as 1024, 1024 and 452.
            		bufOutputStream.write(readBuffer, 0, bytesRead);
            		if (flag) {
							return;
					}
            	}
            }
            else
            {
            	throw new Exception(DownloadFileThread.strings[0]);
            }

            // Completed is set only after the loop has read to end of stream.
            this.result = RzThread.Result.Completed;
        }
        catch (HttpException he)
        {
            this.result = RzThread.Result.Error;
            this.error = he;
        }
        catch (IOException ioe)
        {
            this.result = RzThread.Result.Error;
            this.error = ioe;
        }
        catch (Exception e)
        {
            this.result = RzThread.Result.Error;
            this.error = e;
        }
        finally
        {
            // The output is closed first so that its buffer is flushed to the file; a failure here
            // overrides an earlier Completed, since the file may be incomplete.
            if (bufOutputStream != null) {
            	try
            	{
                    bufOutputStream.close();
            	} catch (IOException e) {
                    this.result = RzThread.Result.Error;
                    this.error = e;
            	}
            }
            if (bufInputStream != null) {
            	try
            	{
            		bufInputStream.close();
            	} catch (IOException e) {}
            }
            // The connection is released on every exit from the try block.
            method.releaseConnection();
        }
    }
}
