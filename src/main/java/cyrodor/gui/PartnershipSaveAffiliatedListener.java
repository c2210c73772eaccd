/*
 * Delivers the results of finished background work to the dialog's
 * onSaveAffiliatedContainerCompleted method; the operation name is not passed on.
 */
package cyrodor.gui;

import cyrodor.core.multithread.WorkListener;

class PartnershipSaveAffiliatedListener implements WorkListener {
    final PartnershipDlg dialog;

    PartnershipSaveAffiliatedListener(PartnershipDlg dialogIn) {
        dialog = dialogIn;
    }


    @Override
    public void handleWorkDone(String op, Object results) {
        dialog.onSaveAffiliatedContainerCompleted(results);
    }
}
