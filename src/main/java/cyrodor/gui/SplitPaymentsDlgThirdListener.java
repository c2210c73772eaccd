package cyrodor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 分享支付弹窗第三监听器
 */
class SplitPaymentsDlgThirdListener implements ActionListener {

	/**
	 * 分享支付弹窗第三监听器 的构造方法
	 * @param　dlg　分享支付弹窗
	 */
	SplitPaymentsDlgThirdListener(SplitPaymentsDlg dlg) {
		this.dlg = dlg;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		SplitPaymentsDlg.forwardConfirm(dlg);
	}

	final SplitPaymentsDlg dlg;
}
