package cyrodor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 分摊支付弹窗第四监听器
 */
class SplitPaymentsDlgFourthListener implements ActionListener {

	/**
	 * 分摊支付弹窗第四监听器 的构造方法
	 * @param　dlg　分摊支付弹窗
	 */
	SplitPaymentsDlgFourthListener(SplitPaymentsDlg dlg) {
		this.dlg = dlg;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		SplitPaymentsDlg.forwardCancel(dlg);
	}

	final SplitPaymentsDlg dlg;
}
