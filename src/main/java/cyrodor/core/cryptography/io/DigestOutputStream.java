package cyrodor.core.cryptography.io;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import cyrodor.core.cryptography.Digest;

/**
 * Output stream that passes the data written through a {@link Digest}.
 * Digest computation may be disabled during I/O.
 * This allows the digest value of <i>data</i> delimited
 * by other stream content to be computed.
 */
public class DigestOutputStream extends FilterOutputStream
{
	// instance variables
	private boolean digestEnabled;
	private Digest digest;
	private int bytesWritten;

	/**
	 * Construct an instance of {@link DigestOutputStream}.
	 * @param out
	 * @param digest may be null
	 */
    public DigestOutputStream(OutputStream out, Digest digest)
    {
        super(out);
        this.digest = digest;
        this.digestEnabled = true;
        this.bytesWritten = 0;
    }

    /* (non-Javadoc)
	 * @see java.io.OutputStream#close()
	 */
	@Override
	public void close() throws IOException
	{
		super.close();
	}

	/**
     * {@inheritDoc}
     *
     * Extends the <code>write()</code> method of the super class, the written values
     * are sent to the digest object, too.
     *
     * @exception IOException
     * @see java.io.OutputStream#write(int)
     *
     */
    @Override
    public void write(int value) throws IOException
    {
        if (this.digestEnabled && (this.digest != null))
        {
            byte[] byteArray = { (byte) (value & 0xff) };
            this.digest.update(byteArray, 0, 1);
        }
        super.write(value);
        ++this.bytesWritten;
    }

    /**
     * {@inheritDoc}
     *
     * @exception IOException
     * @see java.io.OutputStream#write(byte[])
     */
    @Override
    public void write(byte buffer[]) throws IOException
    {
        this.write(buffer, 0, buffer.length);
    }

    /**
     * {@inheritDoc}
     *
     * @exception IOException
     * @see java.io.OutputStream#write(byte[], int, int)
     */
    @Override
    public void write(byte[] buffer, int offset, int count) throws IOException
    {
        if (count >= 0)
        {
            if (this.digestEnabled && (this.digest != null))
            {
                this.digest.update(buffer, offset, count);
            }
        }
        out.write(buffer, offset, count);
        this.bytesWritten += count;
    }

    /**
     * @return the message digest object
     */
    public Digest get_Digest()
    {
        return this.digest;
    }

    /**
     * Sets the message digest object
     */
    public void set_Digest(Digest digest)
    {
        this.digest = digest;
    }

    /**
     * @return the digest buffer operation
     */
    public boolean get_DigestEnabled()
    {
        return this.digestEnabled;
    }

    /**
     * Sets the digest buffer operation
     */
    public void set_DigestEnabled(boolean digestEnabled)
    {
        this.digestEnabled = digestEnabled;
    }

    /**
     * @return the number of bytes actually written so far, does not consider any targetside buffering.
     */
    public int get_BytesWritten()
    {
    	return this.bytesWritten;
    }
}
