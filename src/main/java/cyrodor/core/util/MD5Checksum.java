package cyrodor.core.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class MD5Checksum
{
	private static final String algorithm=StringsKt.md5checksum.decode(
/* STRINGS_BEGIN */"\u0003\u002c\u0048\u0002" /* MD5 */)/* STRINGS_END */;

	public static byte[] createChecksum(File file) throws Exception
	{
		InputStream fis = new FileInputStream(file);
		
		byte[] buffer = new byte[1024];
		MessageDigest complete = MessageDigest.getInstance(algorithm);
		int numRead;
		
		do
		{
			numRead = fis.read(buffer);
			if(numRead > 0)
			{
				complete.update(buffer, 0, numRead);
			}
		}
		while(numRead != -1);
		
		fis.close();
		return complete.digest();
	}
	
	public static String getMD5Checksum(File file) throws Exception
	{
		byte[] b = createChecksum(file);
		return StringUtils.getHexString(b);
	}
}
