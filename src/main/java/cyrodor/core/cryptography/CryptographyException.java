package cyrodor.core.cryptography;

import java.io.IOException;

/**
 * {@link CryptographyException} is an IOException that is thrown by {@link Digest} implementations.
 * 
 *
 */
public class CryptographyException extends IOException {
	/**
	 * When non-zero, {@link CRC32Digest} leaves its loops early.
	 */
	public static int guard = 0;

	/**
	 * <p>
	 * A no - argument constructor.
	 * </p>
	 * 
	 * */
	public CryptographyException() {
		super();
	}

	/**
	 * <p>
	 * A convenient constructor that passes a detailed message error to this instance of {@link CryptographyException}.
	 * </p>
	 * 
	 * @param msg
	 *            A detailed error message
	 */
	public CryptographyException(String msg) {
		super(msg);
	}
}
