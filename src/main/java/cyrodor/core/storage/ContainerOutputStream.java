/*
 * Writes a container file in the layout ContainerInputStream reads back. The signature bytes go
 * straight to the raw stream, followed by a plain archive whose first entry, ID 0, holds the
 * container information encrypted with AES under the container's scramble key. Every write, flush
 * and finish after that goes to an archive stream built over the same raw stream, so
 * writeInformation comes before any package data.
 */
package cyrodor.core.storage;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import cyrodor.core.cryptography.AESCipher;
import cyrodor.core.cryptography.io.AESOutputStream;

public class ContainerOutputStream extends FilterOutputStream
{

    public long getNumberOfBytesWritten()
    {
        return archiveStream.get_ArchiveBytesWritten();
    }

    public void writeInformation()
        throws IOException
    {
        // The signature goes to out directly, ahead of any archive output, because the reader
        // takes it off the raw stream before opening the first entry.
        out.write(Container.SIGNATURE, 0, Container.SIGNATURE.length);
        byte data[] = new byte[container.getInformationSize()];
        container.getInformationData(data, 0);
        PlainArchiveEntry entry = new PlainArchiveEntry();
        entry.set_EntryID(0);
        entry.set_ModificationTime(0L);
        // The recorded size is the encrypted length rather than data.length, and the reader sizes
        // its buffer from it.
        entry.set_Size(AESCipher.getOutputSize(data.length));
        archiveStream.putNextEntry(entry);
        AESOutputStream aesoutputstream = new AESOutputStream(archiveStream, new AESCipher());
        aesoutputstream.get_AESCipher().setKey(Container.scrambleKeyOf(container), 256);
        aesoutputstream.write(data, 0, data.length);
        // finish makes the cipher stream write out its remaining output, so the entry holds the
        // whole encrypted block before closeEntry ends it.
        aesoutputstream.finish();
        archiveStream.closeEntry();
    }

    public void finish()
        throws IOException
    {
        archiveStream.finish();
    }

    @Override
    public void close()
        throws IOException
    {
        try
        {
            archiveStream.finish();
        }
        finally
        {
            // out is closed even when finishing the archive throws.
            out.close();
        }
    }

    @Override
    public void flush()
        throws IOException
    {
        archiveStream.flush();
    }

    @Override
    public void write(int b)
        throws IOException
    {
        archiveStream.write(b);
    }

    @Override
    public void write(byte buffer[])
        throws IOException
    {
        archiveStream.write(buffer, 0, buffer.length);
    }

    @Override
    public void write(byte buffer[], int offset, int length)
        throws IOException
    {
        archiveStream.write(buffer, offset, length);
    }

    public ContainerOutputStream(OutputStream out, Container container, int flags)
    {
        super(out);
        this.container = container;
        archiveStream = new PlainArchiveOutputStream(out, this.container.getDataSize(), 1);
        this.flags = flags;
    }

    public static final int DEFAULT_FLAGS = 0;
    protected PlainArchiveOutputStream archiveStream;
    protected Container container;
    protected int flags;
}
