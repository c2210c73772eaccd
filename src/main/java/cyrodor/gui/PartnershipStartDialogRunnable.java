/*
 * Stores what the partnership dialog's progress dialog needs to open (title, message, minimum and
 * maximum values, a jets3t CancelEventTrigger and a note) and applies them all in one call when
 * run.
 */
package cyrodor.gui;

import org.jets3t.service.multithread.CancelEventTrigger;

class PartnershipStartDialogRunnable implements Runnable {
    final String title;
    final String message;
    final int minValue;
    final int maxValue;
    final CancelEventTrigger cancelTrigger;
    final String note;
    final PartnershipDlg dialog;

    PartnershipStartDialogRunnable(PartnershipDlg dialogIn, String titleIn,
            String messageIn, int minValueIn, int maxValueIn,
            CancelEventTrigger cancelTriggerIn, String noteIn) {
        dialog = dialogIn;
        title = titleIn;
        message = messageIn;
        minValue = minValueIn;
        maxValue = maxValueIn;
        cancelTrigger = cancelTriggerIn;
        note = noteIn;
    }


    @Override
    public void run() {
        // Arguments go to startDialog in the same order the constructor took them, so reordering
        // either side means changing the other to match.
        PartnershipDlg.getProgressDialog(dialog).startDialog(title, message,
                minValue, maxValue, cancelTrigger, note);
    }
}
