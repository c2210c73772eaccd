package cyrodor.gui;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import cyrodor.core.util.KKeyCert;
import cyrodor.core.util.RzProperties;

/**
 * Thread that writes the kodekeys file
 */
class KodekeyWriterThread extends Thread {

	/**
	 * Creates the kodekey writer thread
	 * @param dlg the Generate kodekeys dialog
	 */
	KodekeyWriterThread(GenerateKodekeysDlg dlg, String path, long nkeys, String disc) {
		total = 0L;
		error = null;
		this.dlg = dlg;
		this.path = path;
		total = nkeys;
		prefix = disc;
	}

	@Override
	public void run() {
		try {
			FileWriter writer = new FileWriter(new File(path));
			for (int i = 0; (long) i < total; i++) {
				String line = prefix + KKeyCert.Generate(RzProperties.getDefaultInstance().getIntProperty(strings[1])) + GenerateKodekeysDlg.getSuffix(dlg);
				writer.write(line);
				GenerateKodekeysDlg.updateProgress(dlg, strings[0], "", (int) (((double) i / total) * 100));
			}

			writer.flush();
			writer.close();
			return;
		} catch (IOException e) {
			error = e;
			e.printStackTrace();
		}
	}

	public Throwable getError() {
		return error;
	}

	final GenerateKodekeysDlg dlg;
	private String path;
	private long total;
	private String prefix;
	private Throwable error;

	private static final String strings[];

	static {
		String as[] = new String[2];
		as[0] = decode("\u003c\u007e\u0012\u006e\u0005\u0005\u006b\u005b\u0071\u0003\u000f\u0069\u0010\u007f\u0015\u0018" /* Writing kodekeys */);
		as[1] = decode("\u0000\u0063\u001f\u007f\u0007\u000e\u0075\u0055\u0076\u0009\u0005\u006b\u000f\u0072" /* kodekey.length */);
		strings = as;
	}

	// Decodes the obfuscated strings
	private static String decode(String s) {
		char ac[] = s.toCharArray();
		int i = 0;
		do {
			int key;
			switch (i % 5) {
			case 0:
				key = 107;
				break;

			case 1:
				key = 12;
				break;

			case 2:
				key = 123;
				break;

			case 3:
				key = 26;
				break;

			default:
				key = 108;
				break;
			}
			ac[i] = (char) (ac[i] ^ key);
			i++;
		} while (i < ac.length);
		return new String(ac).intern();
	}
}
