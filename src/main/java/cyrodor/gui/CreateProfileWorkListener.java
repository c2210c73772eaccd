package cyrodor.gui;

import cyrodor.core.multithread.WorkListener;

/**
 * Listener told when the profile has been created
 */
class CreateProfileWorkListener implements WorkListener {

	/**
	 * Creates the listener
	 * @param dlg the Create profile dialog
	 */
	CreateProfileWorkListener(CreateProfileDlg dlg) {
		this.dlg = dlg;
	}
	
	@Override
	public void handleWorkDone(String name, Object result) {
		dlg.OnCreateProfileCompleted(result);
	}

	final CreateProfileDlg dlg;
}
