package cyrodor.gui;

import cyrodor.core.multithread.RzThread;
import cyrodor.core.multithread.SaveMasterPasswordThread;
import cyrodor.core.util.KKeyCert;
import cyrodor.core.util.RzProperties;

class MasterPasswordThread extends Thread {

	/**
	 * Creates the master password thread
	 * @param dlg the options dialog
	 */
	MasterPasswordThread(OptionsDlg dlg) {
		this.dlg = dlg;
	}

	@Override
	public void run() {
		String pw = (new StringBuilder()).append("").append(KKeyCert.Generate(RzProperties.getDefaultInstance().getIntProperty(propertyKey))).toString();
		SaveMasterPasswordThread t = new SaveMasterPasswordThread(pw);
		t.start();
		try {
			t.join();
		} catch (InterruptedException e) {
		}
		if (t.getResult() == RzThread.Result.Completed) {
			OptionsDlg.getCurrentProfile(dlg).setMasterPassword(pw);
			OptionsDlg.getMasterPasswordField(dlg).setText(pw);
		}
	}

	final OptionsDlg dlg;
	private static final String propertyKey;

	static {
		propertyKey = decode("\u0005\u0004\"\u0027\u004a\u001a\u0015\u0030\u0020\\\u001f\n\u0023\u0037\u0001\u0004\u0000\u003f\u0034\u005b\u0000" /* masterpassword.length */);
	}

	// Decodes the obfuscated strings
	private static String decode(String s) {
		char ac[] = s.toCharArray();
		int i = 0;
		do {
			int key;
			switch (i % 5) {
			case 0:
				key = 104;
				break;

			case 1:
				key = 101;
				break;

			case 2:
				key = 81;
				break;

			case 3:
				key = 83;
				break;

			default:
				key = 47;
				break;
			}
			ac[i] = (char) (ac[i] ^ key);
			i++;
		} while (i < ac.length);
		return new String(ac).intern();
	}
}
