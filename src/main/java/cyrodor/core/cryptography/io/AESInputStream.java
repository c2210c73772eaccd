package cyrodor.core.cryptography.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import cyrodor.core.cryptography.AESCipher;
import cyrodor.core.cryptography.CryptographyException;

public class AESInputStream extends FilterInputStream {

    public AESInputStream(InputStream in, AESCipher cipher) {
        super(in);
        this.readPos = 0;
        this.writePos = 0;
        this.decryptPos = 0;
        this.totalBytes = 0;
        cipherEnabled = true;
        this.cipher = cipher;
    }

    @Override
    public int available() {
        if (this.readPos <= this.writePos) {
            return this.writePos - this.readPos;
        } else {
            return BUFFER_SIZE + this.writePos - this.readPos;
        }
    }

    @Override
    public void close()
        throws IOException {
        this.buffer = null;
        this.closed = true;
        this.readPos = 0;
        this.writePos = 0;
        this.decryptPos = 0;
        super.close();
    }

    @Override
    public boolean markSupported() {
        return false;
    }

    @Override
    public int read()
        throws IOException {
        if (!this.cipherEnabled) {
            return super.read();
        }
        if (this.readPos == this.writePos) {
            if (this.closed) {
                return -1;
            }
            if (!this.fillBuffer()) {
                return -1;
            }
        }
        int b = this.buffer[this.readPos++] & 0xff;
        if (this.readPos >= BUFFER_SIZE) {
            this.readPos = 0;
        }
        return b;
    }

    @Override
    public int read(byte data[])
        throws IOException {
        return this.read(data, 0, data.length);
    }

    @Override
    public int read(byte data[], int offset, int byteCount)
        throws IOException {
        if (byteCount <= 0) {
            return 0;
        }
        if (!this.cipherEnabled) {
            return super.read(data, offset, byteCount);
        }
        for (int i = 0; i < byteCount; i++) {
            int b = this.read();
            if (b < 0) {
                if (i == 0) {
                    return -1;
                }
                else {
                    return i;
                }
            }
            data[offset + i] = (byte) b;
        }

        return byteCount;
    }

    @Override
    public long skip(long byteCount)
        throws IOException {
        int avail = this.available();
        if (byteCount > (long) avail) {
            byteCount = avail;
        }
        int i = 0;
        for (; i < byteCount; i++) {
            if (this.read() < 0) {
                return i;
            }
        }

        return i;
    }

    protected boolean fillBuffer()
        throws IOException,
        CryptographyException {
        int freeBytes = 0;
        int readyBytes = 0;
        if (this.decryptPos >= this.readPos) {
            freeBytes = BUFFER_SIZE - this.decryptPos + this.readPos;
        } else {
            freeBytes = this.readPos - this.decryptPos;
        }
        if (this.writePos >= this.readPos) {
            readyBytes = this.writePos - this.readPos;
        } else {
            readyBytes = BUFFER_SIZE + this.writePos - this.readPos;
        }
        while (freeBytes > 0) {
            int blockBytes = this.in.readNBytes(this.buffer, this.decryptPos, BLOCK_SIZE);
            if (blockBytes <= 0) {
                this.closed = true;
                this.resyncToMarker();
                break;
            }
            if (blockBytes != BLOCK_SIZE) {
                throw new CryptographyException(encryptedStrings[0]);
            }
            this.cipher.decrypt(this.buffer, this.decryptPos, this.buffer, this.decryptPos);
            this.decryptPos += BLOCK_SIZE;
            if (this.decryptPos >= BUFFER_SIZE) {
                this.decryptPos = 0;
            }
            freeBytes -= BLOCK_SIZE;
            // release decrypted blocks to the reader, holding back the last two
            // blocks so the trailer can still be found at the end of the stream
            while (BUFFER_SIZE > 2 * BLOCK_SIZE + readyBytes + freeBytes) {
                this.writePos += BLOCK_SIZE;
                if (this.writePos >= BUFFER_SIZE) {
                    this.writePos = 0;
                }
                readyBytes += BLOCK_SIZE;
                this.totalBytes += BLOCK_SIZE;
            }
        }
        return this.readPos != this.writePos;
    }

    protected void resyncToMarker()
        throws IOException,
        CryptographyException {
        int pendingBytes = 0;
        if (this.decryptPos >= this.writePos) {
            pendingBytes = this.decryptPos - this.writePos;
        } else {
            pendingBytes = BUFFER_SIZE + this.decryptPos - this.writePos;
        }
        if (pendingBytes < HEADER_SIZE + TRAILER_SIZE) {
            throw new CryptographyException(encryptedStrings[3]);
        }
        int checkPos = 0;
        if (this.decryptPos > CHECK_BYTES) {
            checkPos = this.decryptPos - CHECK_BYTES;
        } else {
            checkPos = BUFFER_SIZE + this.decryptPos - CHECK_BYTES;
        }
        if (this.buffer[checkPos] != 0 || this.buffer[checkPos + 1] != 0 || this.buffer[checkPos + 2] != 0 || this.buffer[checkPos + 3] != 0) {
            throw new CryptographyException(encryptedStrings[2]);
        }
        int dataLength = this.buffer[checkPos + 4] & 0xff;
        dataLength = (dataLength << 8) + (this.buffer[checkPos + 5] & 0xff);
        dataLength = (dataLength << 8) + (this.buffer[checkPos + 6] & 0xff);
        dataLength = (dataLength << 8) + (this.buffer[checkPos + 7] & 0xff);
        if (dataLength < this.totalBytes || dataLength > this.totalBytes + pendingBytes - HEADER_SIZE - TRAILER_SIZE) {
            throw new CryptographyException(encryptedStrings[1]);
        }
        int markerPos = (this.writePos + (dataLength - this.totalBytes)) % BUFFER_SIZE;
        if (this.buffer[markerPos] != MARKER_BYTE || this.buffer[(markerPos + 1) % BUFFER_SIZE] != 0 || this.buffer[(markerPos + 2) % BUFFER_SIZE] != 0 || this.buffer[(markerPos + 3) % BUFFER_SIZE] != 0) {
            throw new CryptographyException(encryptedStrings[1]);
        } else {
            this.writePos = markerPos;
            this.decryptPos = markerPos;
            return;
        }
    }

    public AESCipher get_AESCipher() {
        return this.cipher;
    }

    public void set_AESCipher(AESCipher cipher) {
        this.cipher = cipher;
    }

    public boolean get_CipherEnabled() {
        return this.cipherEnabled;
    }

    public void set_CipherEnabled(boolean enabled) {
        this.cipherEnabled = enabled;
    }

    private AESCipher cipher;
    private byte buffer[] 	= new byte[BUFFER_SIZE];
    private int readPos 	= 0;
    private int writePos 	= 0;
    private int decryptPos 	= 0;
    private int totalBytes 	= 0;
    private boolean closed 			= false;
    private boolean cipherEnabled;
    private static final String[] encryptedStrings;
	private static final int HEADER_SIZE 	= 8;
	private static final int TRAILER_SIZE 	= 1;
	protected static final int BLOCK_SIZE 	= 16;
	protected static final int BUFFER_SIZE 	= 256;
	private static final int CHECK_BYTES 	= 8;
	private static final int MARKER_BYTE 	= -128;
	
	static {
	    // message strings are stored XOR-masked with a five-value key
	    String temp[] = {
	        "\u0039\u005d\u001c\u007b\u0035\u0000\u005f\u001a\u0060\u003d\u0050\u0051\u0013\u007b\u003b\u001b" /* Incomplete block */, "\u0039\u005d\u0009\u0075\u0034\u0019\u0057\u005f\u0070\u0039\u0004\u0052\u005f\u0078\u003d\u001e\u0054\u000b\u007c" /* Invalid data length */, "\u0039\u005d\u0009\u0075\u0034\u0019\u0057\u005f\u0060\u002a\u0011\u005a\u0013\u0071\u002a" /* Invalid trailer */, "\u0023\u0047\r\u0071\u0039\u001d\u0013\u000b\u007b\u0037\u0050\u0040\u0017\u007b\u002a\u0004" /* Stream too short */
	    };
	    for (int n = 0; n < temp.length; n++) {
	        char achar[] = temp[n].toCharArray();
	        for (int i1 = 0; i1 < achar.length; i1++) {
	            achar[i1] = (char) (achar[i1] ^ (i1 % 5 != 0 ? i1 % 5 != 1 ? i1 % 5 != 2 ? i1 % 5 != 3 ? 88 : 20 : 127 : 51 : 112));
	        }
	        temp[n] = new String(achar).intern();
	    }
	    encryptedStrings = temp;
	}
}
