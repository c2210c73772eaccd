package cyrodor.core.util;

/**
 * String helpers
 */
public class StringUtils
{
	/**
	 * Returns the bytes as lower-case hexadecimal digits, two a byte
	 */
	public static String getHexString(byte[] bytes)
	{
		StringBuilder result = new StringBuilder();
		for (byte b : bytes)
		{
			result.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
		}
		return result.toString();
	}
}
