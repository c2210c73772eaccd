package cyrodor.core.storage;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import cyrodor.core.cryptography.AESCipher;
import cyrodor.core.cryptography.io.AESOutputStream;

public class Container$OutputStream extends FilterOutputStream
{

    public long getNumberOfBytesWritten()
    {
        return archiveStream.get_ArchiveBytesWritten();
    }

    public void writeInformation()
        throws IOException
    {
        out.write(Container.SIGNATURE, 0, 16);
        byte data[] = new byte[container.getInformationSize()];
        container.getInformationData(data, 0);
        PlainArchiveFormat$Entry entry = new PlainArchiveFormat$Entry();
        entry.set_EntryID(0);
        entry.set_ModificationTime(0L);
        entry.set_Size(AESCipher.getOutputSize(data.length));
        archiveStream.putNextEntry(entry);
        AESOutputStream aesoutputstream = new AESOutputStream(archiveStream, new AESCipher());
        aesoutputstream.get_AESCipher().setKey(Container.scrambleKeyOf(container), 256);
        aesoutputstream.write(data, 0, data.length);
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
    public void write(int i)
        throws IOException
    {
        archiveStream.write(i);
    }

    @Override
    public void write(byte buffer[])
        throws IOException
    {
        archiveStream.write(buffer, 0, buffer.length);
    }

    @Override
    public void write(byte buffer[], int i, int j)
        throws IOException
    {
        archiveStream.write(buffer, i, j);
    }

    public Container$OutputStream(OutputStream outputstream, Container container, int i)
    {
        super(outputstream);
        this.container = container;
        archiveStream = new PlainArchiveFormat$OutputStream(outputstream, this.container.getDataSize(), 1);
        flags = i;
    }

    public static final int DEFAULT_FLAGS = 0;
    protected PlainArchiveFormat$OutputStream archiveStream;
    protected Container container;
    protected int flags;
}
