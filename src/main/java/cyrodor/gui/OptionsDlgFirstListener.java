package cyrodor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OptionsDlgFirstListener implements ActionListener {

	/**
	 * 选项弹窗第一监听器 的构造方法
	 * @param　dlg　选项弹窗
	 */
	OptionsDlgFirstListener(OptionsDlg dlg) {
		this.dlg = dlg;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		OptionsDlg.dispatchProfileChanged(dlg, event);
	}

	final OptionsDlg dlg;
}
