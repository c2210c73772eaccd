package cyrodor.gui;

import cyrodor.core.multithread.WorkListener;

/**
 * 创建概要文件后，事件的监听器
 */
class CreateProfileWorkListener implements WorkListener {

	/**
	 * 创建概要文件事件监听 的构造方法
	 * @param　dlg　创建概要文件弹窗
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
