package cyrodor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 分享支付弹窗第二监听器
 */
class SplitPaymentsDlgSecondListener implements ActionListener {

	/**
	 * 分享支付弹窗第二监听器 的构造方法
	 * @param　dlg　分享支付弹窗
	 */
	SplitPaymentsDlgSecondListener(SplitPaymentsDlg dlg) {
		this.dlg = dlg;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		SplitPaymentsDlg.forwardRemovePartner(dlg);
	}

	final SplitPaymentsDlg dlg;
}
