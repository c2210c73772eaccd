/*
 * Carries a message, detail text and progress value captured at construction and, when run, writes
 * them into the form's progress dialog after making sure the dialog is no longer indeterminate.
 */
package cyrodor.gui;

class CreatorFormUpdateRunnable implements Runnable {
    final String message;
    final String detail;
    final int progress;
    final CreatorForm form;

    CreatorFormUpdateRunnable(CreatorForm formIn, String messageIn,
            String detailIn, int progressIn) {
        form = formIn;
        message = messageIn;
        detail = detailIn;
        progress = progressIn;
    }


    @Override
    public void run() {
        // Switch to percent complete bar after indeterminate progress is
        // finished.
        if (CreatorForm.getProgressDialog(form).isIndeterminate()) {
            CreatorForm.getProgressDialog(form).setIndeterminate(false);
        }

        // This comes after the mode switch so the progress value lands on a percent bar.
        CreatorForm.getProgressDialog(form).updateDialog(message, detail,
                progress);
    }
}
