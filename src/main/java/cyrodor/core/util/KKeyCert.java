package cyrodor.core.util;

import java.security.SecureRandom;

/**
 * Generates random codes: kodekeys, kkcert contents, master passwords and bucket names
 */
public class KKeyCert
{
	private static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

	private static final String BUCKET_CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";

	private static final SecureRandom random = new SecureRandom();

	/**
	 * Returns a random code of the given length, of upper-case letters and digits
	 */
	public static String Generate(int length)
	{
		return generate(CODE_CHARS, length);
	}

	/**
	 * Returns a random name that S3 accepts for a bucket
	 */
	public static String GenerateBucketName()
	{
		return "cyrodor-" + generate(BUCKET_CHARS, 24);
	}

	private static String generate(String chars, int length)
	{
		StringBuilder code = new StringBuilder();
		for (int i = 0; i < length; i++)
		{
			code.append(chars.charAt(random.nextInt(chars.length())));
		}
		return code.toString();
	}
}
