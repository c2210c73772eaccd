/*
 * When background work finishes, hands both the operation name and the results to the dialog's
 * onGetAffiliatePaymentCompleted method.
 */
package cyrodor.gui;

import cyrodor.core.multithread.WorkListener;

class PartnershipAffiliatePaymentListener implements WorkListener {
    final PartnershipDlg dialog;

    PartnershipAffiliatePaymentListener(PartnershipDlg dialogIn) {
        dialog = dialogIn;
    }


    @Override
    public void handleWorkDone(String op, Object results) {
        dialog.onGetAffiliatePaymentCompleted(op, results);
    }
}
