/*
 * Keeps the extractor window's play button label in step with its password field. Every insert,
 * removal or attribute change reads the field's text and sets the label to strings[0] when the
 * text is empty and strings[1] otherwise. Both labels are built once in the static initializer by
 * passing each stored string through decode.
 */
package cyrodor.gui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Listener of changes to the input field
 */
class ExtractorFormDocListener implements DocumentListener {

	/**
	 * Creates the listener
	 * @param form the extractor window
	 */
	ExtractorFormDocListener(ExtractorForm form) {
		this.form = form;
	}

	@Override
	public void changedUpdate(DocumentEvent event) {
		// Reads the whole field rather than the event, so the label matches the field's current
		// length.
		ExtractorForm.getPlayButton(form).setText(ExtractorForm.getPasswordField(form).getText().length() == 0 ? strings[0] : strings[1]);
	}

	@Override
	public void insertUpdate(DocumentEvent event) {
		ExtractorForm.getPlayButton(form).setText(ExtractorForm.getPasswordField(form).getText().length() == 0 ? strings[0] : strings[1]);
	}

	@Override
	public void removeUpdate(DocumentEvent event) {
		ExtractorForm.getPlayButton(form).setText(ExtractorForm.getPasswordField(form).getText().length() == 0 ? strings[0] : strings[1]);
	}

	final ExtractorForm form;

	private static final String strings[];

	static {
		String as[] = new String[2];
		as[0] = decode("\u007d\u0044\u004d\u0066\u003a\u0048\u0041" /* Preview */);
		as[1] = decode("\u007d\u005a\u0049\u0069" /* Play */);
		strings = as;
	}

	// Decodes the obfuscated strings
	private static String decode(String s) {
		char ac[] = s.toCharArray();
		int i = 0;
		do {
			int key;
			// Each char is XORed with a key chosen by its index modulo 5, so the keys repeat every
			// five chars; for example, index 7 gives 7 % 5 = 2, which selects key 40.
			switch (i % 5) {
			case 0:
				key = 45;
				break;

			case 1:
				key = 54;
				break;

			case 2:
				key = 40;
				break;

			case 3:
				key = 16;
				break;

			default:
				key = 83;
				break;
			}
			ac[i] = (char) (ac[i] ^ key);
			i++;
		} while (i < ac.length);
		return new String(ac).intern();
	}
}
