/*
 * Reads a package back out of an archive: the raw stream is wrapped in a PlainArchiveInputStream
 * built with sizeLimit, whose first entry holds the information block and whose later entries hold
 * item data. Callers call readInformation first, then startNextPackageItem and closePackageItem
 * around each item, reading the item bytes through the read methods in between, and finish at the
 * end. Every read, skip, mark and available call goes to the archive stream rather than to the
 * stream given to super.
 */
package cyrodor.core.storage;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class PackageInputStream extends FilterInputStream {
	
	/** target package */
	protected Package pkg;

	/** flags for that stream */
	protected int flags;
	
	protected PlainArchiveInputStream archiveStream;
	
	/** default flags for package input stream */
	public static final int FLAG_DEFAULT = 0;
	/** flag to check checksum, if data is corrupted */
	public static final int FLAG_CHECKSUMS = 001;
	/** don't read information data from input stream */
	public static final int FLAG_SKIPINFORMATION = 002;

	public PackageInputStream(InputStream in, long sizeLimit, Package pkg, int flags) {
		super(in);
		this.pkg = pkg;
		archiveStream = new PlainArchiveInputStream(in, 0,sizeLimit);
		this.flags = flags;
	}
	
	public void readInformation() throws IOException {
		final PlainArchiveEntry infoArchEntry = archiveStream.getNextEntry();
		// With FLAG_SKIPINFORMATION the information entry is still fetched and closed, so the
		// stream ends up at the first item either way.
		if ((flags & FLAG_SKIPINFORMATION) == 0) {
			long entrySize = infoArchEntry.get_Size();
			// A byte array length is an int, so a negative size or one above Integer.MAX_VALUE is
			// rejected with IOException before the buffer is allocated.
			if (entrySize < 0 || entrySize > Integer.MAX_VALUE) {
				throw new IOException("invalid information entry size: "+entrySize);
			}
			int cbuf = (int)entrySize;
			byte[] buf = new byte[cbuf];
			archiveStream.read(buf, 0, cbuf);
			archiveStream.closeEntry();
			// setInformationData appends to the item list, so the list is cleared first; without
			// this, reading into a filled package would duplicate every item.
			Package.itemsOf(pkg).clear();
			pkg.setInformationData(buf, 0, cbuf);
			if (!Container.debugFlag) return;
		}
		archiveStream.closeEntry();
	}
	
	/**
	 * entryNumber is not used; the next entry in stream order is returned, so items come back in
	 * the order they were written.
	 */
	public PlainArchiveEntry startNextPackageItem(int entryNumber) throws IOException {
		return archiveStream.getNextEntry();
	}
	
	public void closePackageItem() throws IOException {
		archiveStream.closeEntry();
	}
	
	public void finish() throws IOException {
		archiveStream.finish();
	}
	
	@Override
	public int available() throws IOException {
		return archiveStream.available();
	}
	@Override
	public void close() throws IOException {
		archiveStream.close();
	}
	@Override
	public boolean markSupported() {
		return archiveStream.markSupported();
	}
	@Override
	public int read() throws IOException {
		return archiveStream.read();
	}
	@Override
	public int read(byte[] b) throws IOException {
		return archiveStream.read(b);
	}
	@Override
	public int read(byte[] b, int off, int len) throws IOException {
		return archiveStream.read(b, off, len);
	}
	@Override
	public long skip(long n) throws IOException {
		return archiveStream.skip(n);
	}
}
