package cyrodor.core.storage;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import cyrodor.core.cryptography.AESCipher;
import cyrodor.core.cryptography.io.AESInputStream;

public class Container$InputStream extends FilterInputStream
{

    public long getNumberOfBytesRead()
    {
        return archiveStream.get_ArchiveBytesRead();
    }

    public void readInformation()
        throws Exception
    {
        // skip the 16-byte signature on the underlying stream
        super.read(new byte[16], 0, 16);
        PlainArchiveFormat$Entry entry = archiveStream.getNextEntry();
        if((flags & 2) == 0)
        {
            byte data[] = new byte[(int)entry.get_Size()];
            AESInputStream aesinputstream = new AESInputStream(archiveStream, new AESCipher());
            aesinputstream.get_AESCipher().setKey(Container.scrambleKeyOf(container), 256);
            aesinputstream.read(data, 0, data.length);
            archiveStream.closeEntry();
            container.setInformationData(data, 0, data.length);
            if(!Container.debugFlag)
                return;
        }
        archiveStream.closeEntry();
    }

    public PlainArchiveFormat$Entry startNextPackage(int i)
        throws IOException
    {
        return archiveStream.getNextEntry();
    }

    public void closePackage()
        throws IOException
    {
        archiveStream.closeEntry();
    }

    public void finish()
        throws IOException
    {
        archiveStream.finish();
    }

    @Override
    public int available()
        throws IOException
    {
        return archiveStream.available();
    }

    @Override
    public void close()
        throws IOException
    {
        archiveStream.close();
    }

    @Override
    public boolean markSupported()
    {
        return archiveStream.markSupported();
    }

    @Override
    public int read()
        throws IOException
    {
        return archiveStream.read();
    }

    @Override
    public int read(byte buffer[])
        throws IOException
    {
        return archiveStream.read(buffer);
    }

    @Override
    public int read(byte buffer[], int i, int j)
        throws IOException
    {
        return archiveStream.read(buffer, i, j);
    }

    @Override
    public long skip(long l)
        throws IOException
    {
        return archiveStream.skip(l);
    }

    public Container$InputStream(InputStream inputstream, long l, Container container, int i)
    {
        super(inputstream);
        this.container = container;
        archiveStream = new PlainArchiveFormat$InputStream(inputstream, 0, l);
        flags = i;
    }

    public static final int DISABLE_ALL_CHECKSUMS = 1;
    public static final int DEFAULT_FLAGS = 1;
    public static final int SKIPINFORMATION = 2;
    protected PlainArchiveFormat$InputStream archiveStream;
    protected Container container;
    protected int flags;
}
