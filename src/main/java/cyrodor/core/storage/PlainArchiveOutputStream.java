package cyrodor.core.storage;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a plain archive: each entry is its header followed by exactly the size of data it
 * declares (an entry closed early is filled up with zeros). The constructor writes nothing.
 */
public class PlainArchiveOutputStream extends FilterOutputStream
{
    private long bytesWritten;
    private long entryRemaining;
    private boolean entryOpen;

    /**
     * @param out           the stream written to
     * @param dataSize      the expected size of all entries' data
     * @param entryCount    the expected number of entries
     */
    public PlainArchiveOutputStream(OutputStream out, long dataSize, int entryCount)
    {
        super(out);
    }

    public void putNextEntry(PlainArchiveEntry entry) throws IOException
    {
        if (entryOpen)
            closeEntry();
        writeRaw(entry.get_Size(), PlainArchiveEntry.HEADER_SIZE);
        entryRemaining = entry.get_Size();
        entryOpen = true;
    }

    private void writeRaw(long value, int count) throws IOException
    {
        for (int i = count - 1; i >= 0; i--)
            out.write((int) (value >>> (i * 8)));
        bytesWritten += count;
    }

    public void closeEntry() throws IOException
    {
        for (; entryRemaining > 0; entryRemaining--)
        {
            out.write(0);
            bytesWritten++;
        }
        entryRemaining = 0;
        entryOpen = false;
    }

    @Override
    public void write(int b) throws IOException
    {
        out.write(b);
        bytesWritten++;
        entryRemaining--;
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException
    {
        out.write(b, off, len);
        bytesWritten += len;
        entryRemaining -= len;
    }

    public void finish() throws IOException
    {
        if (entryOpen)
            closeEntry();
        out.flush();
    }

    public long get_ArchiveBytesWritten()
    {
        return bytesWritten;
    }
}
