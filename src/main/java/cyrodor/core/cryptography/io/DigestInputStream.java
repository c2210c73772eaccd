package cyrodor.core.cryptography.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import cyrodor.core.cryptography.Digest;

/**
 * Input stream that passes the data read through a {@link Digest}. The stream can be skipped
 * to its end while computing the message digest value, and digest computation may be disabled
 * during an I/O operation. This allows the digest value of <i>data</i> delimited by other stream
 * content to be computed.
 */
public class DigestInputStream extends FilterInputStream
{
	// instance data
    private Digest digest;
    private boolean digestEnabled;
    private int bytesRead;

    /**
     * Constructs an input stream that reads from the given input stream and
     * updates the given digest object with the data read.
     */
    public DigestInputStream(InputStream in, Digest digest)
    {
        super(in);
        this.digest = digest;
        this.digestEnabled = true;
        this.bytesRead = 0;
    }

    /**
     * Skip to the end of input stream considering the contents <i>as unstructured</i> for the digest.
     * @exception IOException
     * @see java.io.InputStream#read(byte[])
     */
    public void skipToEnd() throws IOException
    {
        byte[] junk = new byte[256];
        while (this.read(junk) > 0)
        	;
    }

    /**
     * Extends the <code>read()</code> method of the super class, sends the
     * read values to the digest object, too .
     *
     * @exception IOException
     * @see java.io.InputStream#read()
     */
    @Override
    public int read() throws IOException
    {
    	// Read next byte from input stream
        int data = super.read();
        if ((data >= 0) && this.digestEnabled && (this.digest != null))
        {
            byte[] byteArray =
            {(byte) (data & 0xff) };
            digest.update(byteArray, 0, 1);
            ++this.bytesRead;
        }
        return data;
    }

    /**
     * Extends the <code>read()</code> method of the super class, sends the
     * read values to the digest object, too .
     *
     * @exception IOException
     * @see java.io.InputStream#read(byte[])
     */
    @Override
    public int read(byte[] b) throws IOException
    {
        return this.read(b, 0, b.length);
    }

    /**
     * Extends the <code>read(byte[], int, int)</code> method of the super class, sends the
     * read values to the digest object, too .
     *
     * @exception IOException
     * @see java.io.InputStream#read(byte[], int, int)
     */
    @Override
    public int read(byte[] b, int off, int len) throws IOException
    {
    	int bytesRead = super.read(b, off, len);

        if ((bytesRead > 0) && this.digestEnabled && (this.digest != null))
        {
            this.digest.update(b, off, bytesRead);
            this.bytesRead += bytesRead;
        }
        return bytesRead;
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
     * @return the digest buffer enabled operation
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
     * @return the number of bytes digested so far while digesting was enabled, does not consider any source-side buffering.
     */
    public int get_BytesRead()
    {
    	return this.bytesRead;
    }
}
