/*
 * Encrypts everything written through it in 16-byte blocks. Bytes collect in buffer, and each time
 * 16 are gathered the block is encrypted in place by the cipher and written to the wrapped stream.
 * finish, which close also calls, appends an encrypted trailer holding the leftover bytes, a 0x80
 * marker, zero padding and the total plain byte count, which is the layout AESInputStream searches
 * for when reading back. With the cipher null or disabled, bytes pass straight through unchanged.
 */
package cyrodor.core.cryptography.io;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import cyrodor.core.cryptography.AESCipher;

public class AESOutputStream extends FilterOutputStream {

    public AESOutputStream(OutputStream out, AESCipher cipher) {
        super(out);
        this.cipher = cipher;
        this.buffer = new byte[BLOCK_SIZE];
        this.bufferCount = 0;
        this.bytesProcessed = 0L;
        this.cipherEnabled = true;
        this.finished = false;
    }

    /**
     * Builds one or two trailer blocks: leftover bytes, then 0x80, then zeros until the offset is
     * 8 modulo 16, then the byte count as 8 big-endian bytes. With 5 leftover bytes the count
     * fills 8 to 15, giving one block. With 10, zeros run to 24 and the count ends at 32, giving
     * two blocks.
     */
    public void finish()
        throws IOException {
        if (this.cipher != null && this.cipherEnabled && !this.finished) {
            byte lastBlock[] 	= new byte[BLOCK_SIZE + BLOCK_SIZE];
            this.bytesProcessed += this.bufferCount;
            int i = this.bufferCount;
            for (int j = 0; j < this.bufferCount; j++) {
                lastBlock[j] = this.buffer[j];
            }

            lastBlock[i++] = -128;
            for (; (i & BLOCK_SIZE - 1) != 8; i++) {
                lastBlock[i] = 0;
            }
            
            for (int j = 0; j < 8; j++) {
                if (56 - (j << 3) >= 32) {
                    lastBlock[i++] = 0;
                } else {
                    lastBlock[i++] = (byte) (this.bytesProcessed >> 56 - (j << 3) & 0xffL);
                }
            }

            for (int j = 0; j < i; j += BLOCK_SIZE) {
                this.cipher.encrypt(lastBlock, j, lastBlock, j);
                this.out.write(lastBlock, j, BLOCK_SIZE);
            }

            if (AESOutputStream.dispatchFlag == 0) {
	            this.out.flush();
    	        this.bufferCount = 0;
            }
            this.finished = true;
        }
    }

    @Override
    public void close()
        throws IOException {
        // The wrapped stream is closed even if writing the trailer throws.
        try {
            this.finish();
        } finally {
            this.out.close();
        }
    }

    /**
     * Only the wrapped stream is flushed, so a partial block stays in buffer until it fills or
     * finish runs.
     */
    @Override
    public void flush()
        throws IOException {
        this.out.flush();
    }

    @Override
    public void write(int b)
        throws IOException {
        if (this.cipher != null && this.cipherEnabled) {
            this.buffer[this.bufferCount++] = (byte) b;
            if (this.bufferCount != BLOCK_SIZE) {
                return;
            }
            this.cipher.encrypt(this.buffer, 0, this.buffer, 0);
            this.out.write(this.buffer, 0, BLOCK_SIZE);
            this.bufferCount = 0;
            this.bytesProcessed += BLOCK_SIZE;
            if (AESOutputStream.dispatchFlag == 0) {
            	return;
            }
        }
        this.out.write(b);
    }

    @Override
    public void write(byte buffer[])
        throws IOException {
        if (this.cipher != null && this.cipherEnabled) {
	        this.write(buffer, 0, buffer.length);
    	    if (AESOutputStream.dispatchFlag == 0) {
	           	return;
    	    }
        }
        this.out.write(buffer);
    }

    @Override
    public void write(byte buffer[], int offset, int count)
        throws IOException {
        // With the flag zero, the loop feeds each byte through write(int) until count is used up
        // and then returns. The pass-through call below is reached only when the cipher is off.
        int flag = AESOutputStream.dispatchFlag;
        if (this.cipher != null && this.cipherEnabled) {
            do {
                if (count <= 0) {
                    return;
                }
                this.write(buffer[offset]);
                count--;
                offset++;
            } while (flag == 0);
        }
        this.out.write(buffer, offset, count);
    }

    public boolean get_CipherEnabled() {
        return this.cipherEnabled;
    }

    public void set_CipherEnabled(boolean enabled) {
        this.cipherEnabled = enabled;
    }

    public AESCipher get_AESCipher() {
        return this.cipher;
    }

    public void set_AESCipher(AESCipher cipher) {
        this.cipher = cipher;
    }

    public long get_BytesProcessed() {
        return this.bytesProcessed;
    }

    private AESCipher cipher;
    private byte buffer[];
    private int bufferCount;
    private long bytesProcessed;
    private boolean cipherEnabled;
    private boolean finished;
    private static final int BLOCK_SIZE = 16;
	// always zero: written data reaches the underlying stream only encrypted
	private static final int dispatchFlag 	= 0;
}
