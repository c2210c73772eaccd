package cyrodor.core.cryptography;

/**
 * Base64 encoding and decoding of byte arrays.
 */
public class Base64
{
	/**
	 * Option flag: encode without line breaks
	 */
	public static final int DONT_BREAK_LINES = 8;

	/**
	 * Encodes the whole array, with a line break every 76 characters
	 */
	public static String encodeBytes(byte[] source)
	{
		return encodeBytes(source, 0, source.length, 0);
	}

	/**
	 * Encodes length bytes of source from offset; options may hold DONT_BREAK_LINES
	 */
	public static String encodeBytes(byte[] source, int offset, int length, int options)
	{
		byte[] part = java.util.Arrays.copyOfRange(source, offset, offset + length);
		if ((options & DONT_BREAK_LINES) != 0)
		{
			return java.util.Base64.getEncoder().encodeToString(part);
		}
		return java.util.Base64.getMimeEncoder(76, new byte[] { '\n' }).encodeToString(part);
	}

	/**
	 * Decodes a Base64 string; line breaks and other characters outside the alphabet are skipped
	 */
	public static byte[] decode(String s)
	{
		return java.util.Base64.getMimeDecoder().decode(s);
	}
}
