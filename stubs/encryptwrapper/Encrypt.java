/*
 * Stand-in for the native encryption library "encryptwrapper" that CyroDor's pro-mode containers
 * use; the library cannot be had. It does the same work with the JDK's AES: the file is encrypted
 * in CBC mode with PKCS#5 padding under a random key of the size asked for and a random IV.
 * Only the members that CyroDor calls are here.
 */
package encryptwrapper;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Encrypt
{
	public static final int BLOCKSIZE = 16;

	private final byte[] key;
	private final byte[] iv = new byte[BLOCKSIZE];

	/**
	 * @param keyBytes	the key size in bytes: 16 or 32
	 */
	public Encrypt(int keyBytes)
	{
		key = new byte[keyBytes];
		SecureRandom random = new SecureRandom();
		random.nextBytes(key);
		random.nextBytes(iv);
	}

	/**
	 * Encrypts the file src into the file dst
	 *
	 * @return 0 on success, 1 when the file could not be read or written
	 */
	public int encryptFile(String src, String dst)
	{
		try
		{
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
			try (InputStream in = new FileInputStream(src); OutputStream out = new CipherOutputStream(new FileOutputStream(dst), cipher))
			{
				in.transferTo(out);
			}
			return 0;
		}
		catch (Exception e)
		{
			return 1;
		}
	}

	public byte[] getKey()
	{
		return key;
	}

	public byte[] getIV()
	{
		return iv;
	}
}
