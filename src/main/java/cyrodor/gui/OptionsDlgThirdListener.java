package cyrodor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 选项弹窗第三监听器
 */
class OptionsDlgThirdListener implements ActionListener {

	/**
	 * 选项弹窗第三监听器 的构造方法
	 * @param　dlg　选项弹窗
	 */
	OptionsDlgThirdListener(OptionsDlg dlg) {
		this.dlg = dlg;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		OptionsDlg.dispatchFacebookConnect(dlg, event);
	}

	final OptionsDlg dlg;
}
