package cyrodor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 解压器表单退出监听器
 */
class ExtractorFormExitListener implements ActionListener {

	/**
	 * 解压器表单退出监听器 的构造方法
	 * @param　form　解压器表单
	 */
	ExtractorFormExitListener(ExtractorForm form) {
		this.form = form;
	}

	@Override
	public void actionPerformed(ActionEvent actionevent) {
		form.btnExitClicked(actionevent);
	}

	final ExtractorForm form;
}
