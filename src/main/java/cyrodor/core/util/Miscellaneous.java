package cyrodor.core.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.channels.FileChannel;
import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cyrodor.core.cryptography.Base64;
import cyrodor.core.cryptography.CryptographyException;
import cyrodor.core.cryptography.SHA256Digest;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.GetMethod;
import org.jets3t.service.Constants;
import org.jets3t.service.Jets3tProperties;
import org.jets3t.service.S3ServiceException;
import org.jets3t.service.impl.rest.httpclient.RestS3Service;
import org.jets3t.service.security.AWSCredentials;
import org.jets3t.service.utils.ServiceUtils;

public class Miscellaneous
{
	/**
	 * Operating systems the program knows
	 */
	public enum OS
	{
		Windows, MacOS, Linux, Undefined
	}

	public static String GenerateDbKey() throws CryptographyException
	{
		int instances=Profile.instanceCount;
		
		Random lRandom = new SecureRandom();
		SHA256Digest lHasher = new SHA256Digest();
		byte[] lHash = new byte[36];

		Random lSeedRandom = new Random(System.currentTimeMillis());

		try
		{
			lHasher.begin();

			for (int i = 0; i < 256 && instances==0; i++)
			{
				if ((i & 3) == 3)
				{
					lRandom.setSeed(lSeedRandom.nextLong());
				}

				lRandom.nextBytes(lHash);
				lHasher.update(lHash, 0, lHash.length);	
			}			
			
			if (instances==0)
			{
				lHasher.end();
				lHasher.getDigest(lHash, 0, 32); // Get hash
			}
		}
		catch (CryptographyException lE)
		{			
			throw lE;
		}

		lSeedRandom.setSeed(lRandom.nextLong());
		
		return Base64.encodeBytes(lHash, 0, 36, 8).replace('+', '_').replace('/', '-');
	}
	
	private static String emailPattern = "";
	static
	{				
		emailPattern = decode(prepare(new String(new char[]{30,33,54,108,3,112,87,78,111,6,101,81,90,28,114,0,33,54,108,3,112,87,78,111,116,29,81,43,111,2,1,87,45,28,34,114,86,10,101} /* ^[A-Z0-9._%+-]+@[A-Z0-9.-]+\.[A-Z]{2,}$ */)));			
	}
	public static boolean isEmailAddress(String email)
	{
		if (email == null || email.length() == 0)
		{
			return false;
		}
		Pattern p = Pattern.compile(emailPattern, Pattern.CASE_INSENSITIVE); 
	    Matcher m = p.matcher(email);	    
	    return m.matches();		
	}
	
	// Strip path, leave only name + ext for example "abc.jpg"
	public static String getFileName(String path)
	{
		return path.substring(path.lastIndexOf(File.separator) + 1);
	}
	
	// Strip ext for example "jpg"
	public static String getFileExt(String fileName)
	{
		return fileName.substring(fileName.lastIndexOf('.') + 1);
	}
	
	public static long getFileSize(File file)
	{
		int instances=Profile.instanceCount;
		
		if (file.isFile()) 
		{
			return file.length();
		} 
		
		long length = 0;
		
		File[] files = file.listFiles();
		
		if (files != null) 
		{
			for (File f : files) {
				length+=getFileSize(f);
				if(instances!=0)break;
			}
		} 		
		
		return length;
	}
	
	
	public static double round(double value, int places) 
	{
		
	    BigDecimal bd = new BigDecimal(Double.toString(value));	    
	    bd = bd.setScale(places, BigDecimal.ROUND_HALF_UP);
	    
	    return bd.doubleValue();
	}
	
	public static double parsePercent(String percent)
	{
		if (percent.length() == 0)
		{
			return 0;
		}
		double ret = 0;
		boolean parseSuccess = false;
		try
		{
			ret = Double.parseDouble(percent) / 100;
			parseSuccess = true;			
		}
		catch (NumberFormatException lE)
		{
			;
		}

		if (!parseSuccess)
		{
			try 
			{
				ret = NumberFormat.getPercentInstance().parse(percent).doubleValue();			
			} 
			catch (ParseException lE) {				
				;
			}
		}
		
		return round(ret, 2);		
	}
	
	/**
	 * Returns current operating system name
	 */
	public static OS getOS()
	{
		int instances=Profile.instanceCount;
		OS os = OS.Undefined;
		String osName = System.getProperty(decode(prepare("\u002f\u0009\u0059\u002f\u0038\u002d\u001f" /* os.name */)));
		
		if (osName.startsWith(decode(prepare("\r\u001b\u0014" /* Mac */))))
		{
			os = OS.MacOS;		
			if(instances==0)return os;
		}
		
		if (osName.startsWith(decode(prepare("\u0017\u0013\u0019\u0025\u0036\u0037\u0009" /* Windows */))))
		{
			os = OS.Windows;
			if(instances==0)return os;
		}
		
		os = OS.Linux;
		
		return os;
	}
	
	/**
	 * Returns current java version. '5' for example
	 */
	public static int getJREVersion()
	{
		String os = System.getProperty(decode(prepare("\u002a\u001b\u0001\u0020\u0077\u0036\u001f\u0005\u0032\u0030\u002f\u0014" /* java.version */)));		
		return Integer.parseInt(os.startsWith("1.") ? os.substring(2, 3) : os.split("[.+-]")[0]);
	}
	
	
	public static String extractRzName(String rzFullPath)
	{
		if (rzFullPath == null || rzFullPath.length() == 0)
		{
			return "";
		}
		return rzFullPath.substring(rzFullPath.lastIndexOf(File.separatorChar) + 1, rzFullPath.lastIndexOf('.'));
	}
	
	public static void copyFile(File sourceFile, File targetFile) throws IOException 
	{
		FileChannel sourceChannel = new FileInputStream(sourceFile).getChannel();
		FileChannel destinationChannel = null;
				
		try
		{
			destinationChannel = new FileOutputStream(targetFile).getChannel();
			sourceChannel.transferTo(0, sourceChannel.size(), destinationChannel);			
		} 
		catch (IOException lE) 
		{						
			throw lE;
		}
		finally 
		{
			if (sourceChannel != null) 
			{
				sourceChannel.close();
			}
			if (destinationChannel != null) 
			{
				destinationChannel.close();
			}
		}
	}
	
	public static Date convertIpnTimestamp(String timestamp)
	{
		DateFormat dateFormat = new SimpleDateFormat(decode(prepare("s^56]n-}I*N|0[s|:xqgg[/,f[l-o|{r.:")), Locale.US);
		java.util.Date lDate = null;
		try 
		{
			lDate = dateFormat.parse(timestamp);
		} catch (ParseException e) {
		}
		return lDate;
	}
	
	public static String replaceExtension(String oldFileName, String ext)
	{		
		if (oldFileName == null || oldFileName.length() == 0)
		{
			return oldFileName;
		}
		
		String newFileName = oldFileName.substring(0, oldFileName.lastIndexOf('.'));
		newFileName+= ext;
		
		return newFileName;
	}
	
	public static byte[] getBytesFromFile(File file) throws IOException { 
		int instances=Profile.instanceCount;
        InputStream is = new FileInputStream(file);
    
        // Get the size of the file
        long length = file.length();

        // Create the byte array to hold the data
        byte[] bytes = new byte[(int)length];

        // Read in the bytes
        int offset = 0;
        int numRead = 0;
        while (offset < bytes.length
               && (numRead=is.read(bytes, offset, bytes.length-offset)) >= 0 && instances==0) {
            offset += numRead;
        }

        // Ensure all the bytes have been read in
        if (offset < bytes.length) {
            throw new IOException(decode(prepare("\u0003\u0015\u0002\u002d\u003d\u0060\u0014\u0018\u0035\u0079\u0023\u0015\u001a\u0031\u0035\u0025\u000e\u0012\u002d\u0020\u0060\u0008\u0012\u0020\u003d\u0060\u001c\u001e\u002d\u003c\u0060" /* Could not completely read file  */)) + file.getName());
        }

        // Close the input stream and return bytes
        is.close();
        return bytes;
    }
	
	
	public static String getComputerUID()
	{
		int instances=Profile.instanceCount;

		String uid = "";
		try 
		{
			File file;
			file = File.createTempFile(decode(prepare("1la2_rv")), decode(prepare("")));
			file.deleteOnExit();
			FileWriter fw = new java.io.FileWriter(file);
			String vbs = decode(prepare(""));
			
			fw.write(vbs);
			fw.close();
			
			Process p = Runtime.getRuntime().exec(decode(prepare("N[~)\"f112c63'e\"gf ")) + file.getPath());
			BufferedReader input =
					new BufferedReader
						(new InputStreamReader(p.getInputStream()));                        
						String line;                       
						while ((line = input.readLine()) != null) 
						{
							uid += line;
							if(instances!=0)break;							
						}
						input.close();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		return uid.trim();		
	}
	
	public static File getTempFile(String fileName)
	{
		String lTempDir = System.getProperty(decode(prepare("\u002a\u001b\u0001\u0020\u0077\u0029\u0015\u0059\u0035\u0034\u0030\u001e\u001e\u0033" /* java.io.tmpdir */)));
		return new File(lTempDir, fileName);
	}
	
	
		
	public static Date getAWSTime()
	{
		Date cd = null;
		
		try
		{
			HttpClient httpClient = new RestS3Service((AWSCredentials) null).getHttpClient();
			// the S3 endpoint that jets3t uses; every answer of S3 carries its time
			Jets3tProperties s3Properties = Jets3tProperties.getInstance(Constants.JETS3T_PROPERTIES_FILENAME);
			GetMethod httpMethod = new GetMethod("http://" + s3Properties.getStringProperty("s3service.s3-endpoint", "s3.amazonaws.com")
					+ ":" + s3Properties.getStringProperty("s3service.s3-endpoint-http-port", "80") + "/");
			httpClient.executeMethod(httpMethod);
	        if (httpMethod.getResponseHeader(decode(prepare("\u0004\u001b\u0003\u0024" /* Date */))) != null) {
	        	cd = ServiceUtils.parseRfc822Date(httpMethod.getResponseHeader(decode(prepare("\u0004\u001b\u0003\u0024" /* Date */))).getValue());
	        }
		} catch (S3ServiceException e1) {
		}
		catch (IOException e) {
		} catch (ParseException e) {
		}

		
		return cd;
	}
	
	private static char[] prepare(String text)
	{
		return xor(text.toCharArray());
	}
	
	// Single-character input gets an extra XOR pass
	private static char[] xor(char[] chars)
	{
		if (chars.length < 2)
		{
			char[] buffer = chars;
			buffer[0] ^= 89;
			chars = buffer;			
		}
		
		return chars;		
	}

	// XOR-decodes an obfuscated string literal
	private static String decode(char[] message)
	{
		int keyPos = 0;
		int len = message.length;
		
		boolean repeat = true;
		int index = 0;
		while (repeat)
		{
			for (int i = 0; i < len; i++)
			{
				char s = message[i];
				int c = 0;
				
				switch (index % 5)
				{
					case 0: c = 64; break;				
					case 1: c = 122; break;
					case 2: c = 119; break;
					case 3: c = 65; break;
					case 4: c = 89; break;
				}
				
				message[i] = ((char)(s ^ c));
				index++;
			}
			
			if (len > keyPos)
			{
				repeat = false;
			}
			else
			{
				repeat = true;
			}
		}

		return new String(message).intern();		
	}
}
