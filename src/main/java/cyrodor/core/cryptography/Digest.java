package cyrodor.core.cryptography;

/**
 *<p>
 *{@link Digest} defines the interface for computing digests
 *such as CRC.
 *</p>
 * 
 *
 */
public interface Digest {
	/**
	 * This method initializes the digest.
	 * 
	 * @throws {@link CryptographyException} if an internal error occurred.
	 */
	public void begin() throws CryptographyException;

	/**
	 * <p>
	 * This method updates the digest using the specified array of bytes.
	 * </p>
	 * 
	 * @throws {@link CryptographyException} if an internal error occurred.
	 */
	public void update(byte[] b, int off, int len) throws CryptographyException;

	/**
	 * <p>
	 * This method ends the computation of the digest.
	 * </p>
	 * 
	 *@throws {@link CryptographyException} if an internal error occurred.
	 */
	public void end() throws CryptographyException;

	/**
	 * <p>
	 * This method returns the resulting digest as a byte array.
	 * </p>
	 * 
	 *@throws {@link CryptographyException} if an internal error occurred.
	 */
	public byte[] getDigest() throws CryptographyException;

	/**
	 * <p>
	 * Returns the resulting digest.
	 * </p>
	 * 
	 * @param digest
	 *            A byte array which will be updated with the digest.
	 * @param start
	 *            The offset into the digest byte array where to start.
	 * @param length
	 *            The length of the byte array to receive the digest.
	 * 
	 * @throws {@link CryptographyException} if an internal error occurred.
	 */
	public void getDigest(byte[] digest, int start, int length) throws CryptographyException;
}
