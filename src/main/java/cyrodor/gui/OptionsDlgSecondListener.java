package cyrodor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 选项弹窗第二监听器
 */
class OptionsDlgSecondListener implements ActionListener {

	/**
	 * 选项弹窗第二监听器 的构造方法
	 * @param　dlg　选项弹窗
	 */
	OptionsDlgSecondListener(OptionsDlg dlg) {
		this.dlg = dlg;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		OptionsDlg.dispatchAdvancedSettings(dlg, event);
	}

	final OptionsDlg dlg;
}
