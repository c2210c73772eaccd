package cyrodor.gui;

import cyrodor.core.multithread.SwingWorker;

class ServerProcessingTask extends SwingWorker {
	final ServerProcessingDlg dlg;
	ServerProcessingTask(ServerProcessingDlg dlg) { super(); this.dlg = dlg; }
    public Object construct() {
		Object returnValue = null;
		switch(ServerProcessingDlg.getTaskInfo(dlg).getTaskType()) {
			case CREATE_PROFILE:
				returnValue = dlg.doCreateProfileTask();
				break;
			case UPDATE_PROFILE:
				returnValue = dlg.doUpdateProfileTask();
				break;
			case CHECK_PAYMENT_STATUS:
				returnValue = dlg.doCheckPaymentStatusTask();
				break;
			case AFFILIATE_RZ:
				returnValue = dlg.doAffiliateRZTask();
				break;
			case GET_AFFILIATE_PAYMENT:
				returnValue = dlg.doGetAffiliatePaymentTask();
				break;
			case ACTIVATE_PRODUCT:
				returnValue = dlg.doActivateProduct();
				break;
			case IS_PROFILE_EXISTS:
				returnValue = dlg.doIsProfileExists();
				break;
			case REPORT_DOWNLOAD_STATUS:
				returnValue = dlg.doReportDownloadStatus();
				break;
			case ADD_PARTNERS:
				returnValue = dlg.doAddPartners();
				break;
			case GET_DEV_PAY_CREDENTIALS:
				returnValue = dlg.doGetDevPayCredentials();
				break;
		}
        return returnValue;
    }
    public void finished() {
		javax.swing.SwingUtilities.invokeLater(new ServerProcessingDoneTask(this));
		dlg.setVisible(false);
		dlg.dispose();
    }
}
