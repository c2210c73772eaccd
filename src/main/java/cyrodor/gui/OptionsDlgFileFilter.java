package cyrodor.gui;

import java.io.File;
import java.io.FileFilter;

/**
 * File filter of the options dialog's profile files
 */
class OptionsDlgFileFilter implements FileFilter {

	/**
	 * Creates the profile file filter
	 * @param dlg the options dialog
	 */
	OptionsDlgFileFilter(OptionsDlg dlg) {
		this.dlg = dlg;
	}
	
	@Override
	public boolean accept(File pathname) {
		return pathname.getAbsolutePath().endsWith(extension) ? true : false;
	}

	final OptionsDlg dlg;
	private static final String extension;

	static {
		extension = decode("\u004d\u0024\u0049\u000b\u0000\u0017\u002a" /* .fbauth */);
	}

	// Decodes the obfuscated strings
	private static String decode(String s) {
		char ac[] = s.toCharArray();
		int i = 0;
		do {
			int key;
			switch (i % 5) {
			case 0:
				key = 99;
				break;

			case 1:
				key = 66;
				break;

			case 2:
				key = 43;
				break;

			case 3:
				key = 106;
				break;

			default:
				key = 117;
				break;
			}
			ac[i] = (char) (ac[i] ^ key);
			i++;
		} while (i < ac.length);
		return new String(ac).intern();
	}
}
