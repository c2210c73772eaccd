package cyrodor.gui;

import cyrodor.aws.S3DeleteKKThread;

class ClearMasterPasswordThread extends Thread {

	ClearMasterPasswordThread(OptionsDlg dlg) {
		this.dlg = dlg;
	}

	// 在 ClearMasterPasswordThread 实例调用 start() 后，JVM 会调用 该实例的 run() 方法
	@Override
	public void run() {
		String mpw = OptionsDlg.getMasterPasswordField(dlg).getText();
		if (mpw != null && (!mpw.isEmpty()) && S3DeleteKKThread.deleteMasterPW(mpw)) {
			OptionsDlg.getMasterPasswordField(dlg).setText("");
			OptionsDlg.getCurrentProfile(dlg).setMasterPassword("");
		}
	}

	final OptionsDlg dlg;
}
