package cyrodor.core.storage;

import de.schlichtherle.io.DefaultArchiveDetector;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

import cyrodor.core.Application;
import cyrodor.core.cryptography.CustomArchiveDriver;
import cyrodor.core.multithread.RzThread;
import cyrodor.core.multithread.RzThread.Result;
import cyrodor.core.util.Miscellaneous;

public class UpdateContainerThread extends RzThread {
	private Container sourceContainer;
	private String targetFileName;
	private static final String[] strings;
	
	public UpdateContainerThread(Container container, String targetFileName) {
		this.sourceContainer = container;
		this.targetFileName = targetFileName;
	}
	
	@Override
	public void run() {
		result = Result.Error;
		showMessage(strings[1]);
		
		try {
			File tempFile = File.createTempFile(sourceContainer.getName(), strings[0]);
			tempFile.deleteOnExit();
			Container tempContainer = new Container(sourceContainer);
			tempContainer.setFileName(tempFile.getAbsolutePath());
			ContainerTask task = new ContainerTask(null, null);
			task.setSourceContainer(sourceContainer);
			task.setSourceFileName(sourceContainer.getFileName());
			task.setDestinationContainer(tempContainer);
			task.setDestinationFileName(tempContainer.getFileName());
			task.setPendingOperation(ContainerTask.Operation.AffiliateContainer);
			if (task.doSaveTask()) {
				if (sourceContainer.isProMode()) {
					FileChannel source = new FileInputStream(targetFileName).getChannel();
					long pos = Application.getCryptoMetadataOffset(source);
					source.close();
					if (pos > 0) {
						source = new FileInputStream(tempContainer.getFileName()).getChannel();
						FileChannel dest = new java.io.RandomAccessFile(targetFileName, "rw").getChannel();
						try {
							dest.position(pos);
							source.transferTo(0, source.size(), dest);
							dest.truncate(pos + source.size());
						} finally {
							source.close();
							dest.close();
						}
						// the local server gives the new trailer's length with an entry's key
						sourceContainer.setFileName(tempContainer.getFileName());
						result = Result.Completed;
					}
					return;
				}
				de.schlichtherle.io.File.setDefaultArchiveDetector(new DefaultArchiveDetector(Container.getExtensionsList(), new CustomArchiveDriver(tempContainer.getBodyPassword())));
				de.schlichtherle.io.File source = new de.schlichtherle.io.File(tempContainer.getFileName());
				de.schlichtherle.io.File destination = new de.schlichtherle.io.File(targetFileName, Miscellaneous.getFileName(targetFileName));
				if (source.copyAllTo(destination)) {
					de.schlichtherle.io.File.umount();
					result = Result.Completed;
				}
			}
		}
		catch (IOException e) {
			result = Result.Error;
			error = e;
		}
		finally {
			closeDialog();
		}
	}

	// string table, stored XOR-masked
	static {
		String[] encoded = new String[]{"\u0051\u0051\u0020\u0070" /* .dat */, "\u002a\u0045\u0025\u0065\u0055\u0016\u005b\u0026\u0024\u0042\u0010\u005b\u0035\u0065\u0048\u0011\u0050\u0033" /* Updating container */};
		String[] s = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++) {
			char[] buf = encoded[n].toCharArray();
			int n2 = 0;
			do {
				int key;
				switch (n2 % 5) {
				case 0: {
					key = 127;
					break;
				}
				case 1: {
					key = 53;
					break;
				}
				case 2: {
					key = 65;
					break;
				}
				case 3: {
					key = 4;
					break;
				}
				default: {
					key = 33;
				}
				}
				buf[n2] = (char)(buf[n2] ^ key);
				++n2;
			} while (n2 < buf.length);
			s[n] = new String(buf).intern();
		}
		strings = s;
	}
}
