/*
 * When run, stops the progress dialog owned by the GenerateKodekeysDlg it was given.
 */
package cyrodor.gui;

class GenerateKodekeysStopRunnable implements Runnable {
    final GenerateKodekeysDlg dialog;

    GenerateKodekeysStopRunnable(GenerateKodekeysDlg dialogIn) {
        dialog = dialogIn;
    }


    @Override
    public void run() {
        GenerateKodekeysDlg.getProgressDialog(dialog).stopDialog();
    }
}
