/*
 * Receives the completion callback of background work and hands only its results to the dialog's
 * OnDevPayActivateProductCompleted method, dropping the operation name.
 */
package cyrodor.gui;

import cyrodor.core.multithread.WorkListener;

class CreateProfileDevPayActivateListener implements WorkListener {
    final CreateProfileDlg dialog;

    CreateProfileDevPayActivateListener(CreateProfileDlg dialogIn) {
        dialog = dialogIn;
    }


    @Override
    public void handleWorkDone(String op, Object results) {
        dialog.OnDevPayActivateProductCompleted(results);
    }
}
