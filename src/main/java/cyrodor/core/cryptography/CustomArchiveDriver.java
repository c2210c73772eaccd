package cyrodor.core.cryptography;

import de.schlichtherle.crypto.io.raes.RaesParameters;
import de.schlichtherle.io.archive.Archive;
import de.schlichtherle.io.archive.zip.raes.SafeZip32RaesDriver;

/**
 * A {@link SafeZip32RaesDriver} whose {@link RaesParameters} are {@link CustomRaesParameters} built from a fixed password.
 * 
 *
 */
public class CustomArchiveDriver extends SafeZip32RaesDriver {
	/**
	 * The password passed to every {@link CustomRaesParameters} this driver creates.
	 */
	private String password;

	public CustomArchiveDriver(String password) {
		this.password = password;
	}

	public RaesParameters getRaesParameters(Archive archive) {
		return new CustomRaesParameters(password);
	}
}
