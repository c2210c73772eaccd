package cyrodor.core.storage;

import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a plain archive written by {@link PlainArchiveOutputStream}. Reads stop at the end
 * of the current entry; before it, a read returns as many bytes as were asked for. The constructor
 * reads nothing.
 */
public class PlainArchiveInputStream extends FilterInputStream
{
    private final long sizeLimit;
    private long bytesRead;
    private long entryRemaining;

    /**
     * @param in            the stream read from
     * @param flags         archive flags
     * @param sizeLimit     the size of the archive
     */
    public PlainArchiveInputStream(InputStream in, int flags, long sizeLimit)
    {
        super(in);
        this.sizeLimit = sizeLimit;
    }

    /**
     * Skips what is left of the current entry and reads the next header; null at the end
     */
    public PlainArchiveEntry getNextEntry() throws IOException
    {
        closeEntry();
        long size = 0;
        for (int i = 0; i < PlainArchiveEntry.HEADER_SIZE; i++)
        {
            int b = in.read();
            if (b < 0 && i == 0)
                return null;
            if (b < 0)
                throw new EOFException();
            size = (size << 8) | b;
        }
        bytesRead += PlainArchiveEntry.HEADER_SIZE;
        PlainArchiveEntry entry = new PlainArchiveEntry();
        entry.set_Size(size);
        if (size < 0 || bytesRead + size > sizeLimit)
            throw new IOException("invalid archive entry size: " + size);
        entryRemaining = size;
        return entry;
    }

    public void closeEntry() throws IOException
    {
        while (entryRemaining > 0)
        {
            long skipped = in.skip(entryRemaining);
            if (skipped <= 0)
            {
                if (in.read() < 0)
                    break;
                skipped = 1;
            }
            entryRemaining -= skipped;
            bytesRead += skipped;
        }
        entryRemaining = 0;
    }

    @Override
    public int read() throws IOException
    {
        if (entryRemaining <= 0)
            return -1;
        int b = in.read();
        if (b >= 0)
        {
            entryRemaining--;
            bytesRead++;
        }
        return b;
    }

    @Override
    public int read(byte[] b) throws IOException
    {
        return read(b, 0, b.length);
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException
    {
        if (entryRemaining <= 0)
            return -1;
        int count = (int) Math.min(len, entryRemaining);
        int done = 0;
        while (done < count)
        {
            int n = in.read(b, off + done, count - done);
            if (n < 0)
                break;
            done += n;
        }
        entryRemaining -= done;
        bytesRead += done;
        return done == 0 && count > 0 ? -1 : done;
    }

    @Override
    public long skip(long n) throws IOException
    {
        long count = 0;
        while (count < n && read() >= 0)
            count++;
        return count;
    }

    @Override
    public int available() throws IOException
    {
        return (int) Math.min(entryRemaining, in.available());
    }

    @Override
    public boolean markSupported()
    {
        return false;
    }

    public void finish() throws IOException
    {
        closeEntry();
    }

    public long get_ArchiveBytesRead()
    {
        return bytesRead;
    }
}
