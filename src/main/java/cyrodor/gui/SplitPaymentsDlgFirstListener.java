package cyrodor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 分享支付弹窗的事件监听器
 */
class SplitPaymentsDlgFirstListener implements ActionListener {

	/**
	 * 分享支付弹窗的第一动作事件 的构造方法
	 * @param　dlg　分享支付弹窗
	 */
	SplitPaymentsDlgFirstListener(SplitPaymentsDlg dlg) {
		this.dlg = dlg;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		SplitPaymentsDlg.forwardAddPartner(dlg);
	}

	final SplitPaymentsDlg dlg;
}
