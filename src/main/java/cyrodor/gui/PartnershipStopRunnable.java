/*
 * When run, stops the progress dialog that belongs to the held PartnershipDlg.
 */
package cyrodor.gui;

class PartnershipStopRunnable implements Runnable {
    final PartnershipDlg dialog;

    PartnershipStopRunnable(PartnershipDlg dialogIn) {
        dialog = dialogIn;
    }


    @Override
    public void run() {
        PartnershipDlg.getProgressDialog(dialog).stopDialog();
    }
}
