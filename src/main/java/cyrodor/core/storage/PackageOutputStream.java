/*
 * Writes a Package as a plain archive. The archive stream is sized at construction from the
 * package's data size and entry count, so all items must be added before this stream is created.
 * writeInformation comes first and writes entry 0 with the information block; each item then gets
 * an entry opened by startPackageItem, filled through the write methods and ended by
 * closePackageItem. close finishes the archive before closing the underlying stream.
 */
package cyrodor.core.storage;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class PackageOutputStream extends FilterOutputStream {
	
	/** source package */
	protected Package pkg;
	/** flags for that stream */
	protected int flags;
	protected PlainArchiveOutputStream archiveStream;
	
	/** default flags for package output stream */
	public static final int FLAG_DEFAULT = 0;

	public PackageOutputStream(OutputStream out, Package pkg, int flags) {
		super(out);
		this.pkg = pkg;
		// getArchiveEntries is the item count plus one for the information entry, and getDataSize
		// already includes the information block size.
		archiveStream = new PlainArchiveOutputStream(out, this.pkg.getDataSize(),this.pkg.getArchiveEntries());
		this.flags = flags;
	}
	
	
	public void writeInformation() throws IOException {
		// The buffer is sized by getInformationSize, which has to match the byte count
		// getInformationData writes.
		int infSize = pkg.getInformationSize();
		byte[] info = new byte[infSize];
		pkg.getInformationData(info, 0);
		final PlainArchiveEntry infoArchEntry = new PlainArchiveEntry();
			infoArchEntry.set_EntryID(0);
			infoArchEntry.set_ModificationTime(0);
			infoArchEntry.set_Size(infSize);
		archiveStream.putNextEntry(infoArchEntry);
		archiveStream.write(info, 0, infSize);
		archiveStream.closeEntry();
	}
	
	public void startPackageItem(int entryNumber, long dataSize) throws IOException {
		final PlainArchiveEntry itemArchEntry = new PlainArchiveEntry();
			// Packs the item index into the upper 16 bits with the low bit set, the same form
			// getInformationData writes; entryNumber 3 gives 196609.
			itemArchEntry.set_EntryID(1|(entryNumber<<16));
			itemArchEntry.set_ModificationTime(0);
			itemArchEntry.set_Size(dataSize);
		archiveStream.putNextEntry(itemArchEntry);
	}
	
	public void closePackageItem() throws IOException {
		archiveStream.closeEntry();
	}
	
	public void finish() throws IOException {
		archiveStream.finish();
	}
	
	@Override
	public void close() throws IOException {
		archiveStream.finish();
		super.close();
	}
	
	@Override
	public void flush() throws IOException {
		archiveStream.flush();
	}
	@Override
	public void write(int b) throws IOException {
		archiveStream.write(b);
	}
	@Override
	public void write(byte[] b) throws IOException {
		archiveStream.write(b, 0, b.length);
	}
	@Override
	public void write(byte[] b, int off, int len) throws IOException {
		archiveStream.write(b, off, len);
	}
}
