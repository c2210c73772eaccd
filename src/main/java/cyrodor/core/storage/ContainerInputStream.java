/*
 * Reads a container file. The raw stream first gives the signature bytes, then a plain archive
 * whose first entry holds the AES-encrypted container information and whose later entries are
 * packages. After the signature, all reads, skips, availability checks and byte counts go through
 * one PlainArchiveInputStream built over the same raw stream. Callers therefore run
 * readInformation first and then walk the packages with startNextPackage and closePackage.
 */
package cyrodor.core.storage;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import cyrodor.core.cryptography.AESCipher;
import cyrodor.core.cryptography.io.AESInputStream;

public class ContainerInputStream extends FilterInputStream
{

    public long getNumberOfBytesRead()
    {
        return archiveStream.get_ArchiveBytesRead();
    }

    public void readInformation()
        throws Exception
    {
        // skip the 16-byte signature on the underlying stream
        super.read(new byte[Container.SIGNATURE.length], 0, Container.SIGNATURE.length);
        PlainArchiveEntry entry = archiveStream.getNextEntry();
        // When bit 2 (SKIPINFORMATION) is set, the information entry's bytes are not read or
        // decrypted, but closeEntry is still called on it.
        if((flags & 2) == 0)
        {
            // The buffer length is the entry's recorded size, which
            // ContainerOutputStream.writeInformation sets to AESCipher.getOutputSize of the plain
            // information length.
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

    public PlainArchiveEntry startNextPackage(int entryNumber)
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
    public int read(byte buffer[], int offset, int length)
        throws IOException
    {
        return archiveStream.read(buffer, offset, length);
    }

    @Override
    public long skip(long count)
        throws IOException
    {
        return archiveStream.skip(count);
    }

    public ContainerInputStream(InputStream in, long sizeLimit, Container container, int flags)
    {
        super(in);
        this.container = container;
        // The archive stream wraps the same raw stream as the filter, so the signature bytes read
        // through super and the archive bytes read afterwards share one read position.
        archiveStream = new PlainArchiveInputStream(in, 0, sizeLimit);
        this.flags = flags;
    }

    /**
     * Only bit 2 is tested in this class; DEFAULT_FLAGS has the same value as
     * DISABLE_ALL_CHECKSUMS.
     */
    public static final int DISABLE_ALL_CHECKSUMS = 1;
    public static final int DEFAULT_FLAGS = 1;
    public static final int SKIPINFORMATION = 2;
    protected PlainArchiveInputStream archiveStream;
    protected Container container;
    protected int flags;
}
