package cyrodor.gui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class BrandingDlgDocListener implements DocumentListener {

	/**
	 * 品牌宣传弹窗文件修改监听器 的构造方法
	 * @param　dlg　品牌宣传弹窗
	 */
	BrandingDlgDocListener(BrandingDlg dlg) {
		this.dlg = dlg;
	}

	@Override
	public void changedUpdate(DocumentEvent event) {
		BrandingDlg.handleDocumentUpdate(dlg, event);
	}

	@Override
	public void insertUpdate(DocumentEvent event) {
		BrandingDlg.handleDocumentUpdate(dlg, event);
	}

	@Override
	public void removeUpdate(DocumentEvent event) {
		BrandingDlg.handleDocumentUpdate(dlg, event);
	}

	final BrandingDlg dlg;
}
