package cyrodor.gui;

import java.io.File;

import cyrodor.core.multithread.DummyKKThread;
import cyrodor.core.multithread.RzThread;
import cyrodor.core.multithread.SaveMasterPasswordThread;
import cyrodor.core.storage.BuildContainerThread;

/**
 * 创建容器线程类
 */
class CreateContainerThread extends Thread {

	/**
	 * 创建容器线程 的构造方法
	 * @param　form　创建器表单
	 * @param　runChecks　布尔值
	 * @param　containerName　容器名称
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
		as[0] = decode("");
		as[1] = decode("");
		strings = as;
	}

	// 解码混淆的字符串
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
