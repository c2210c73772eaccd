package cyrodor.gui;

import cyrodor.aws.S3DeleteKKThread;

class ClearMasterPasswordThread extends Thread {

	ClearMasterPasswordThread(OptionsDlg dlg) {
		this.dlg = dlg;
	}

	// The JVM calls run() once start() has been called on this thread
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
