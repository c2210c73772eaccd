package cyrodor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 解压器表单播放监听器
 */
class ExtractorFormPlayListener implements ActionListener {

	/**
	 * 解压器表单播放监听器 的构造方法
	 * @param　form　解压器表单
	 */
	ExtractorFormPlayListener(ExtractorForm form) {
		this.form = form;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		form.btnPlayClicked(event);
	}

	final ExtractorForm form;
}
