package cyrodor.core;

import javax.swing.JFrame;

import cyrodor.core.multithread.RzThread;
import cyrodor.core.util.Profile;
import cyrodor.core.util.UserPreferences;
import cyrodor.gui.CreatorForm;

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
			decode(""), decode(""), //
			decode("")
	};
}
