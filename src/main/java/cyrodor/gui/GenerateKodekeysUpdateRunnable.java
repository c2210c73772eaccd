/*
 * Captures a message, detail and progress value and, when run, writes them to the dialog's
 * progress dialog; unlike the CreatorForm update runnable, it leaves the indeterminate mode
 * untouched.
 */
package cyrodor.gui;

class GenerateKodekeysUpdateRunnable implements Runnable {
    final String message;
    final String detail;
    final int progress;
    final GenerateKodekeysDlg dialog;

    GenerateKodekeysUpdateRunnable(GenerateKodekeysDlg dialogIn,
            String messageIn, String detailIn, int progressIn) {
        dialog = dialogIn;
        message = messageIn;
        detail = detailIn;
        progress = progressIn;
    }


    @Override
    public void run() {
        GenerateKodekeysDlg.getProgressDialog(dialog).updateDialog(message,
                detail, progress);
    }
}
