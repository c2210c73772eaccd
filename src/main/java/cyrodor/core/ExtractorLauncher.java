package cyrodor.core;

import javax.swing.JFrame;

import cyrodor.core.storage.Container;
import cyrodor.gui.ExtractorForm;

/**
 * An {@link ExtractorLauncher} instance opens the {@link ExtractorForm} for extracting data from
 * the given {@link Container} and stores the form in {@link Application}.
 *
 */
class ExtractorLauncher implements Runnable {
	final Container container;
	final Application application;

	private static final String iconPath = decode("\u0059\u001a\u0064\u000e\u0061\u0012\u0016\u006f\u0053\u0069\u0003\u0010\u0032\u0015\u0063\u0017\u001e\u0078\u000f\u0021\u001f\u001a\u0072\u0012\u0020\u0006\u0017\u007a" /* /cyrodor/gui/images/icon.png */);

	ExtractorLauncher(Application application, Container container) {
		this.application = application;
		this.container = container;
	}

	public void run() {
		JFrame frame = new JFrame();
		frame.setIconImage(frame.getToolkit().getImage(
				getClass().getResource(iconPath)));

		Application.setExtractorForm(application,
				new ExtractorForm(frame, container));
		Application.getExtractorForm(application).setVisible(true);
	}

	/**
	 * Decodes a string constant stored in obfuscated form.
	 */
	private static String decode(String s) {
		int[] key = { 118, 121, 29, 124, 14 };
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++)
			chars[i] = (char) (chars[i] ^ key[i % 5]);
		return new String(chars).intern();
	}
}
