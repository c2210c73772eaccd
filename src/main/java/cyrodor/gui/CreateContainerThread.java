package cyrodor.gui;

import java.io.File;

import cyrodor.core.multithread.DummyKKThread;
import cyrodor.core.multithread.RzThread;
import cyrodor.core.multithread.SaveMasterPasswordThread;
import cyrodor.core.storage.BuildContainerThread;

/**
 * Thread that creates the container
 */
class CreateContainerThread extends Thread {

	/**
	 * Creates the container thread
	 * @param form the creator window
	 * @param runChecks whether the checks run first
	 * @param containerName the container's name
	 */
	CreateContainerThread(CreatorForm form, boolean runChecks, String containerName) {
		this.form = form;
		this.runChecks = runChecks;
		this.containerName = containerName;
	}

	@Override
	public void run() {
		RzThread.Result result = RzThread.Result.Completed;
		if (!runChecks) {
			int numofcerts = 1;
			if (CreatorForm.getContainer(form).isScreenerMode())
				numofcerts++;
			if (CreatorForm.getContainer(form).isKkcertRequired())
				numofcerts++;
			DummyKKThread t0 = new DummyKKThread(numofcerts);
			t0.start();
			try {
				t0.join();
			} catch (InterruptedException e) {}
			result = t0.getResult();
		}
		if (result != RzThread.Result.Completed) {
			ErrorDialog.showDialog(strings[1]);
			return;
		}
		if (!runChecks) {
			if (!SaveMasterPasswordThread.generateOrUpdateMasterPW()) {
				ErrorDialog.showDialog(strings[1]);
				return;
			}
		}
		BuildContainerThread t1 = new BuildContainerThread(CreatorForm.getContainer(form), containerName);
		t1.start();
		try {
			t1.join();
		} catch (InterruptedException e) {}
		(new File(CreatorForm.getContainer(form).getFileName())).delete();
		if (t1.getResult() != RzThread.Result.Completed) {
			ErrorDialog.showDialog(strings[0], t1.getError());
			return;
		}
		CreatorForm.newProject(form, true);
	}

	final CreatorForm form;
	final boolean runChecks;
	final String containerName;

	private static final String strings[];

	static {
		String as[] = new String[2];
		as[0] = decode("\u0042\u0018\u0027\u0036\u0058\u0079\u001e\u0036\u0077\u0052\u0078\u0015\u0030\u0036\u0058\u0079\u0005\u002e\u0072\u001b\u0078\u001f\u0036\u0036\u0059\u0073\u0050\u0020\u0063\u0052\u007a\u0004\u006c" /* The container could not be built. */);
		as[1] = decode("\u0042\u0018\u0027\u0036\u0054\u0078\u001c\u002b\u0078\u005e\u0036\u0003\u0036\u0079\u0049\u0077\u0017\u0027\u0036\u0058\u0079\u0005\u002e\u0072\u001b\u0078\u001f\u0036\u0036\u0059\u0073\u0050\u0037\u0065\u005e\u0072\u005e" /* The online storage could not be used. */);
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
				key = 22;
				break;

			case 1:
				key = 112;
				break;

			case 2:
				key = 66;
				break;

			case 3:
				key = 22;
				break;

			default:
				key = 59;
				break;
			}
			ac[i] = (char) (ac[i] ^ key);
			i++;
		} while (i < ac.length);
		return new String(ac).intern();
	}

}
