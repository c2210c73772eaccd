/*
 * Accepts only files whose absolute path ends with a fixed suffix, which decode builds once when
 * the class loads.
 */
package cyrodor.gui;

import java.io.File;
import java.io.FileFilter;

class SuffixFileFilter implements FileFilter {
	final OptionsDlg dialog;
	private final static String suffix;
	static {
		suffix = decode("\u0021\u0075\u0030\u0010\u0071\u007b\u007b" /* .fbauth */);
	}
	
	/* Reverses the XOR obfuscation of the string constant */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for(int i = 0; i < chars.length; i++) {
			int key;
			switch(i % 5) {
				case 0:
					key = 15;
					break;
				case 1:
					key = 19;
					break;
				case 2:
					key = 82;
					break;
				case 3:
					key = 113;
					break;
				default:
					key = 4;
					break;
			}
			// Each character is XORed with a key that cycles every five positions, so position 5
			// reuses the key of position 0, and applying the step twice restores the input.
			chars[i] = (char)(chars[i] ^ key);
		}
		return new String(chars).intern();
	}
	
	SuffixFileFilter(OptionsDlg dlg) {
		dialog = dlg;
	}
	
	@Override
	public boolean accept(File pathname) {
		// The match is case-sensitive and applies to directories too, since only the path text is
		// checked.
		if(pathname.getAbsolutePath().endsWith(suffix)) {
			return true;
		}
		return false;
	}
}
