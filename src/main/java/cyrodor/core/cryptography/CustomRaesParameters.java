package cyrodor.core.cryptography;

import de.schlichtherle.crypto.io.raes.RaesKeyException;
import de.schlichtherle.crypto.io.raes.Type0RaesParameters;

/**
 * TrueZip library requires defining a {@link RaesParameters} instance for RAES cryptography API invoked by internal TrueZip code.
 * {@link CustomRaesParameters} returns the password when TrueZip classes request it and refuses password changes.
 * The key strength depends on the length of the password. {@link CustomRaesParameters} implements {@link Type0RaesParameters}.
 * 
 *
 */
public class CustomRaesParameters implements Type0RaesParameters {
	private String password;
	private int keyStrength;

	/**
	 * This is the message of the exception thrown by {@link CustomRaesParameters#invalidOpenPasswd()} method.
	 */
	private final static String unsupportedMessage = decode("");

	public CustomRaesParameters(String passwd) {
		password = passwd;
		if (password.length() >= 32) {
			keyStrength = 2;
			if (CryptographyException.guard == 0)
				return;
		}
		keyStrength = 0;
	}

	public char[] getCreatePasswd() throws RaesKeyException {
		return password.toCharArray();
	}

	public char[] getOpenPasswd() throws RaesKeyException {
		return password.toCharArray();
	}

	public void invalidOpenPasswd() {
		throw new UnsupportedOperationException(unsupportedMessage);
	}

	public int getKeyStrength() {
		return keyStrength;
	}

	public void setKeyStrength(int keyStrength) {
		// Dummy method
	}

	/**
	 * Decodes a string constant stored in obfuscated form.
	 */
	private static String decode(String s) {
		int[] key = { 80, 42, 120, 98, 85 };
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++)
			chars[i] = (char) (chars[i] ^ key[i % 5]);
		return new String(chars).intern();
	}

}
