package cyrodor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BrandingDlgActionListener implements ActionListener {

	/**
	 * 品牌宣传弹窗监听器 的构造方法
	 * @param　dlg　品牌宣传弹窗
	 */
	BrandingDlgActionListener(BrandingDlg dlg) {
		this.dlg = dlg;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		BrandingDlg.handleAction(dlg, event);
	}

	final BrandingDlg dlg;
}
