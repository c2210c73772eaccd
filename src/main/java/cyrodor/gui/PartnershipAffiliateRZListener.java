package cyrodor.gui;

import cyrodor.core.multithread.WorkListener;

class PartnershipAffiliateRZListener implements WorkListener {
    final PartnershipDlg dialog;

    PartnershipAffiliateRZListener(PartnershipDlg dialogIn) {
        dialog = dialogIn;
    }

    @Override
    public void handleWorkDone(String op, Object results) {
        dialog.onAffiliateRZCompleted(results);
    }
}
