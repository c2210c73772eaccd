package cyrodor.core.cryptography;

import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES block cipher working on single 16-byte blocks, as used by the AES streams.
 */
public class AESCipher
{
	private static final int BLOCK_SIZE = 16;

	private Cipher encryptor;
	private Cipher decryptor;

	/**
	 * Sets the key; only its first keyBits / 8 bytes are used
	 */
	public void setKey(byte[] key, int keyBits) throws CryptographyException
	{
		try
		{
			SecretKeySpec spec = new SecretKeySpec(Arrays.copyOf(key, keyBits / 8), "AES");
			encryptor = Cipher.getInstance("AES/ECB/NoPadding");
			encryptor.init(Cipher.ENCRYPT_MODE, spec);
			decryptor = Cipher.getInstance("AES/ECB/NoPadding");
			decryptor.init(Cipher.DECRYPT_MODE, spec);
		}
		catch (GeneralSecurityException e)
		{
			throw new CryptographyException(e.getMessage());
		}
	}

	/**
	 * Encrypts one block of input at inOffset into output at outOffset
	 */
	public void encrypt(byte[] input, int inOffset, byte[] output, int outOffset) throws CryptographyException
	{
		process(encryptor, input, inOffset, output, outOffset);
	}

	/**
	 * Decrypts one block of input at inOffset into output at outOffset
	 */
	public void decrypt(byte[] input, int inOffset, byte[] output, int outOffset) throws CryptographyException
	{
		process(decryptor, input, inOffset, output, outOffset);
	}

	private static void process(Cipher cipher, byte[] input, int inOffset, byte[] output, int outOffset) throws CryptographyException
	{
		try
		{
			cipher.doFinal(input, inOffset, BLOCK_SIZE, output, outOffset);
		}
		catch (GeneralSecurityException e)
		{
			throw new CryptographyException(e.getMessage());
		}
	}

	/**
	 * Size of the encrypted form of length bytes: whole blocks with the padding and length trailer
	 */
	public static long getOutputSize(long length)
	{
		return ((length + 8) / BLOCK_SIZE + 1) * BLOCK_SIZE;
	}
}
