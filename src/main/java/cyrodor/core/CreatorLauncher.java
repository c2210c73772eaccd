package cyrodor.core;

import javax.swing.JFrame;

import cyrodor.core.multithread.RzThread;
import cyrodor.core.util.Profile;
import cyrodor.core.util.UserPreferences;
import cyrodor.gui.CreatorForm;
import cyrodor.gui.SelectProfileDlg;

/**
 * Opens the {@link CreatorForm} and stores it in {@link Application}. When no profile exists yet, a
 * default {@link Profile} is saved first.
 *
 */
class CreatorLauncher implements Runnable {
	/**
	 * Whether the settings form is opened along with the {@link CreatorForm}.
	 */
	final boolean openSettingsForm;
	final Application application;

	CreatorLauncher(Application application, boolean openSettingsForm) {
		this.application = application;
		this.openSettingsForm = openSettingsForm;
	}

	public void run() {
		boolean testMode = (Application.testModeFlag != 0);

		/*
		 * UserPreferences.getProfiles() may return null.
		 */
		Profile[] profiles = UserPreferences.getProfiles();

		if (profiles != null && profiles.length > 0) {
			// with several profiles the creator chooses the one to work with
			if (profiles.length > 1)
				new SelectProfileDlg().setVisible(true);

			JFrame frame = new JFrame();
			frame.setIconImage(frame.getToolkit().getImage(
					getClass().getResource(strings[2])));

			Application.setCreatorForm(application, new CreatorForm(frame));
			Application.getCreatorForm(application).setOpenSettingsForm(openSettingsForm);
			Application.getCreatorForm(application).setVisible(true);

			if (!testMode)
				return;
			RzThread.toggleFlag = !RzThread.toggleFlag;
		}

		/*
		 * Save a default profile, then open the form.
		 */
		Profile tmp = new Profile();
		tmp.setDbKey(strings[1]);
		tmp.setMainEmail(strings[0]);
		UserPreferences.saveProfile(tmp);

		JFrame frame = new JFrame();
		frame.setIconImage(frame.getToolkit().getImage(
				getClass().getResource(strings[2])));

		Application.setCreatorForm(application, new CreatorForm(frame));
		Application.getCreatorForm(application).setOpenSettingsForm(openSettingsForm);
		Application.getCreatorForm(application).setVisible(true);
	}

	/**
	 * Decodes a string constant stored in obfuscated form.
	 */
	private static String decode(String s) {
		int[] key = { 43, 30, 63, 90, 90 };
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++)
			chars[i] = (char) (chars[i] ^ key[i % 5]);
		return new String(chars).intern();
	}

	private static final String[] strings = new String[] {
			decode("\u004f\u007b\u0059\u003b\u002f\u0047\u006a\u007f\u0039\u0023\u0059\u0071\u005b\u0035\u0028\u0005\u0072\u0050\u0039\u003b\u0047" /* default@cyrodor.local */), decode("\u004d\u006c\u005a\u003f" /* free */), //
			decode("\u0004\u007d\u0046\u0028\u0035\u004f\u0071\u004d\u0075\u003d\u005e\u0077\u0010\u0033\u0037\u004a\u0079\u005a\u0029\u0075\u0042\u007d\u0050\u0034\u0074\u005b\u0070\u0058" /* /cyrodor/gui/images/icon.png */)
	};
}
