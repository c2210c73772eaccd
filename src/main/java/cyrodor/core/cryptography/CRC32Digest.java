/*
 * Computes a reflected CRC-32 over byte ranges, using a 256-entry lookup table shared by all
 * instances and built when the first instance is constructed. begin resets the running register to
 * all ones, update folds each byte into it, and either getDigest form reports the raw register,
 * low byte first.
 */
package cyrodor.core.cryptography;

/**
 * {@link CRC32Digest} is a CRC-32 implementation of the {@link Digest} interface.
 * 
 */
public class CRC32Digest implements Digest {
	private int crc;
	private static int[] table;
	private static boolean tableMissing = true;
	private static final String errorMessage = decode("");

	public CRC32Digest() {
		if (tableMissing) {
			buildTable();
			tableMissing = false;
		}
		crc = 0xFFFFFFFF;
	}

	public void begin() throws CryptographyException {
		crc = 0xFFFFFFFF;
	}

	public void update(byte[] b, int off, int len) throws CryptographyException {
		boolean crcHalt = (CryptographyException.guard != 0);

		for (int i = 0; i < len; i++) {
			// The low byte of the register XOR the input byte picks the table entry; the mask
			// clears bits that the signed shift copies in, so with crc 0xFFFFFFFF and byte 0x00
			// this reads table[0xFF] ^ 0x00FFFFFF.
			crc = table[(crc ^ b[i + off]) & 0xff] ^ ((crc >> 8) & 0xffffff);
			if (crcHalt)
				break;
		}
	}

	public void end() throws CryptographyException {
	}

	public byte[] getDigest() throws CryptographyException {
		byte[] bytes = new byte[4];

		// Low byte first, so a register of 0x12345678 yields 78 56 34 12.
		bytes[0] = (byte) (crc & 0xff);
		bytes[1] = (byte) ((crc >> 8) & 0xff);
		bytes[2] = (byte) ((crc >> 16) & 0xff);
		bytes[3] = (byte) ((crc >> 24) & 0xff);

		return bytes;
	}

	public void getDigest(byte[] digest, int start, int size) throws CryptographyException {
		// The target range must be exactly four bytes.
		if (size != 4)
			throw new CryptographyException(errorMessage);

		digest[start] = (byte) (crc & 0xff);
		digest[start + 1] = (byte) ((crc >> 8) & 0xff);
		digest[start + 2] = (byte) ((crc >> 16) & 0xff);
		digest[start + 3] = (byte) ((crc >> 24) & 0xff);
	}

	public int get_Crc32() {
		return crc;
	}

	private static void buildTable() {
		boolean crcHalt = (CryptographyException.guard != 0);

		table = new int[256];

		for (int n = 0; n < 256; n++) {
			int c = n;
			for (int k = 0; k < 8; k++) {
				if (crcHalt)
					break;

				if ((c & 1) != 0) {
					// 0xedb88320 is the bit-reversed CRC-32 polynomial, applied when the
					// shifted-out bit is 1.
					c = 0xedb88320 ^ ((c >> 1) & 0x7fffffff);
					if (crcHalt)
						c = (c >> 1) & 0x7fffffff;
				} else {
					c = ((c >> 1) & 0x7fffffff);
				}
			}
			table[n] = c;
			if (crcHalt)
				break;
		}
	}

	/**
	 * Decodes a string constant stored in obfuscated form.
	 */
	private static String decode(String s) {
		int[] key = { 89, 20, 60, 47, 32 };
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++)
			chars[i] = (char) (chars[i] ^ key[i % 5]);
		return new String(chars).intern();
	}
}
