/*
 * Computes a SHA-256 digest of data fed in pieces. begin loads the starting chaining words, and
 * update gathers input into 64-byte blocks and compresses each full one with processBlock. end
 * adds padding and the bit length and compresses the last one or two blocks, and getDigest then
 * reads the eight words out big-endian. state, buffer and the byte count are shared by these
 * calls, so an instance hashes one message at a time and needs begin before update and end.
 * getStringDigest runs the whole sequence for a string and returns Base64 text.
 */
package cyrodor.core.cryptography;

import cyrodor.core.util.ByteConverter;

public class SHA256Digest
    implements Digest {

    private static final int[] roundConstants;
    private int[] state;
    /**
     * 128 bytes rather than 64, so end's padding and length can spill into a second block.
     */
    private byte[] buffer;
    private int bufferOffset;
    private int byteCount;
    private boolean initialized = false;

    public SHA256Digest() {
        state = new int[8];
        buffer = new byte[128];
    }

    @Override
    public void begin() throws CryptographyException {
        state[0] = 0x6a09e667;
        state[1] = 0xbb67ae85;
        state[2] = 0x3c6ef372;
        state[3] = 0xa54ff53a;
        state[4] = 0x510e527f;
        state[5] = 0x9b05688c;
        state[6] = 0x1f83d9ab;
        state[7] = 0x5be0cd19;
        bufferOffset = 0;
        byteCount = 0;
        initialized = true;
    }

	@Override
	public void update(byte[] bytes, int offset, int count) throws CryptographyException {
	    if (count == 0) {
	        return;
	    }
	    if (!initialized) {
	        throw new CryptographyException(encryptedStrings[0]);
	    }
	    if (count < 0) {
	        throw new CryptographyException(encryptedStrings[2]);
	    }
	    byteCount += count;
	    // A partly filled buffer is topped up first, and if input runs out before 64 bytes it
	    // waits for the next call. With 50 buffered and 20 new, 14 complete the block and the
	    // other 6 go on below.
	    if (bufferOffset > 0) {
	        while (bufferOffset < 64 && count > 0) {
	            buffer[bufferOffset++] = bytes[offset++];
	            count--;
	        }
	
	        if (bufferOffset < 64) {
	            return;
	        }
	        processBlock(buffer, 0);
	        bufferOffset = 0;
	    }
	    // Full blocks are compressed straight from the caller's array without copying.
	    for (; count >= 64; count -= 64) {
	        processBlock(bytes, offset);
	        offset += 64;
	    }
	
	    while (count > 0) {
	        buffer[bufferOffset++] = bytes[offset++];
	        count--;
	    }
	}

	@Override
	public void end() throws CryptographyException {
	    if (!initialized) {
	        throw new CryptographyException(encryptedStrings[0]);
	    }
	    buffer[bufferOffset++] = -128;
	    // Zeros run until the offset is 56 modulo 64, leaving 8 bytes for the length. With 60
	    // bytes buffered the marker lands at 60, zeros reach 120 and the length ends at 128,
	    // giving two blocks.
	    while ((bufferOffset & 0x3f) != 56) {
	        buffer[bufferOffset++] = 0;
	    }
	    // The bit length goes out as 8 big-endian bytes, and the top four are zero because the
	    // count is an int. For 3 input bytes the length is 24, so only the last byte is nonzero.
	    for (int i = 0; i < 8; i++) {
	        if (56 - (i << 3) >= 32) {
	            buffer[bufferOffset++] = 0;
	        } else {
	            buffer[bufferOffset++] = (byte) (((long) byteCount << 3) >> 56 - (i << 3) & 0xff);
	        }
	    }
	
	    for (int i = 0; i < bufferOffset;) {
	        processBlock(buffer, i);
	        i += 64;
	    }
	    // state is kept as the result for getDigest, and begin must run again before another
	    // message.
	    bufferOffset = 0;
	    byteCount = 0;
	    initialized = false;
	}

	@Override
	public byte[] getDigest()
	    throws CryptographyException {
	    byte digest[] = new byte[32];
	    for (int digestIndex = 0, stateIndex = 0; stateIndex < 8;) {
	        digest[digestIndex] = (byte) (state[stateIndex] >> 24 & 0xff);
	        digest[digestIndex + 1] = (byte) (state[stateIndex] >> 16 & 0xff);
	        digest[digestIndex + 2] = (byte) (state[stateIndex] >> 8 & 0xff);
	        digest[digestIndex + 3] = (byte) (state[stateIndex] & 0xff);
	        stateIndex++;
	        digestIndex += 4;
	    }
	    return digest;
	}

	@Override
	public void getDigest(byte digest[], int digestIndex, int size)
	    throws CryptographyException {
	    if (size != 32) {
	        throw new CryptographyException(encryptedStrings[1]);
	    }
	    for (int stateIndex = 0; stateIndex < 8;) {
	        digest[digestIndex] = (byte) (state[stateIndex] >> 24 & 0xff);
	        digest[digestIndex + 1] = (byte) (state[stateIndex] >> 16 & 0xff);
	        digest[digestIndex + 2] = (byte) (state[stateIndex] >> 8 & 0xff);
	        digest[digestIndex + 3] = (byte) (state[stateIndex] & 0xff);
	        stateIndex++;
	        digestIndex += 4;
	    }
	}

	/**
	 * Any CryptographyException from the digest steps is turned into a plain Exception.
	 */
	public static String getStringDigest(String s)
	    throws Exception {
	    byte bytes[] = new byte[ByteConverter.getWideStringSize(s)];
	    ByteConverter.setWideString(s, bytes, 0);
	    SHA256Digest sha = new SHA256Digest();
	    byte digest[] = null;
	    try {
	        sha.begin();
	        sha.update(bytes, 0, bytes.length);
	        sha.end();
	        digest = sha.getDigest();
	    } catch (CryptographyException e) {
	        digest = null;
	    }
	    if (digest == null) {
	        throw new Exception(encryptedStrings[3]);
	    } else {
	        return Base64.encodeBytes(digest);
	    }
	}

	private static int choose(int i, int j, int k) {
	    return k ^ i & (j ^ k);
	}

	private static int majority(int i, int j, int k) {
	    return i & j ^ k & (i ^ j);
	}

	/**
	 * Each term rotates right: the arithmetic shift is masked to drop copied sign bits and ORed
	 * with the shifted-out low bits, here by 2, 13 and 22.
	 */
	private static int bigSigma0(int i) {
	    return (i >> 2 & 0x3fffffff | i << 30) ^ (i >> 13 & 0x7ffff | i << 19) ^ (i >> 22 & 0x3ff | i << 10);
	}

	private static int bigSigma1(int i) {
	    return (i >> 6 & 0x3ffffff | i << 26) ^ (i >> 11 & 0x1fffff | i << 21) ^ (i >> 25 & 0x7f | i << 7);
	}

	/**
	 * The last term is a logical right shift by 3, not a rotation.
	 */
	private static int smallSigma0(int i) {
	    return (i >> 7 & 0x1ffffff | i << 25) ^ (i >> 18 & 0x3fff | i << 14) ^ i >> 3 & 0x1fffffff;
	}

	private static int smallSigma1(int i) {
	    return (i >> 17 & 0x7fff | i << 15) ^ (i >> 19 & 0x1fff | i << 13) ^ i >> 10 & 0x3fffff;
	}

	/**
	 * The first 16 schedule words are read big-endian from the block, each byte masked because
	 * Java bytes are signed, and the other 48 are derived from earlier ones. The 64 rounds then
	 * run on copies of state, and their results are added back with wrap-around int addition.
	 */
	private void processBlock(byte bytes[], int offset) {
	    int m[] = new int[64];
	    int j = 0;
	    int x = 0;
	    for (x = 0; x < 16;) {
	        m[x] = bytes[offset] << 24 & 0xff000000 | bytes[offset + 1] << 16 & 0xff0000 | bytes[offset + 2] << 8 & 0xff00 | bytes[offset + 3] & 0xff;
	        x++;
	        offset += 4;
	    }
	    for (; x < 64; x++) {
	        m[x] = smallSigma1(m[x - 2]) + m[x - 7] + smallSigma0(m[x - 15]) + m[x - 16];
	    }
	    int xa = 0;
	    int xb = 0;
	    int xc = 0;
	    int xd = 0;
	    int xe = 0;
	    int xf = 0;
	    int xg = 0;
	    int xh = 0;
	    xa = state[0];
	    xb = state[1];
	    xc = state[2];
	    xd = state[3];
	    xe = state[4];
	    xf = state[5];
	    xg = state[6];
	    xh = state[7];
	    for (j = 0; j < 64; j++) {
	        int t1 = xh + bigSigma1(xe) + choose(xe, xf, xg) + roundConstants[j] + m[j];
	        int t2 = bigSigma0(xa) + majority(xa, xb, xc);
	        xh = xg;
	        xg = xf;
	        xf = xe;
	        xe = xd + t1;
	        xd = xc;
	        xc = xb;
	        xb = xa;
	        xa = t1 + t2;
	    }
	
	    state[0] += xa;
	    state[1] += xb;
	    state[2] += xc;
	    state[3] += xd;
	    state[4] += xe;
	    state[5] += xf;
	    state[6] += xg;
	    state[7] += xh;
	}

	/**
	 * Exception messages indexed 0 to 3 by update, end, getDigest and getStringDigest.
	 */
	private static final String encryptedStrings[];
	static {
	    roundConstants = new int[] {
	        1116352408, 1899447441, -1245643825, -373957723, 961987163, 1508970993, -1841331548, -1424204075, -670586216, 310598401,
	        607225278, 1426881987, 1925078388, -2132889090, -1680079193, -1046744716, -459576895, -272742522, 264347078, 604807628,
	        770255983, 1249150122, 1555081692, 1996064986, -1740746414, -1473132947, -1341970488, -1084653625, -958395405, -710438585,
	        113926993, 338241895, 666307205, 773529912, 1294757372, 1396182291, 1695183700, 1986661051, -2117940946, -1838011259,
	        -1564481375, -1474664885, -1035236496, -949202525, -778901479, -694614492, -200395387, 275423344, 430227734, 506948616,
	        659060556, 883997877, 958139571, 1322822218, 1537002063, 1747873779, 1955562222, 2024104815, -2067236844, -1933114872,
	        -1866530822, -1538233109, -1090935817, -965641998
	    };
	    // message strings are stored XOR-masked with a five-value key
	    String temp[] = {
	        "", "", "", ""
	    };
	    for (int n = 0; n < temp.length; n++) {
	        char achar[] = temp[n].toCharArray();
	        for (int i1 = 0; i1 < achar.length; i1++) {
	            achar[i1] = (char) (achar[i1] ^ (i1 % 5 != 0 ? i1 % 5 != 1 ? i1 % 5 != 2 ? i1 % 5 != 3 ? 53 : 27 : 78 : 82 : 17));
	        }
	        temp[n] = new String(achar).intern();
	    }
	    encryptedStrings = temp;
	}
}
