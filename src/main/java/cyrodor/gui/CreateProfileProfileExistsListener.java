/*
 * Passes the results of finished background work to the dialog's OnIsProfileExistsCompleted method
 * and ignores the operation name it is given.
 */
package cyrodor.gui;

import cyrodor.core.multithread.WorkListener;

class CreateProfileProfileExistsListener implements WorkListener {
    final CreateProfileDlg dialog;

    CreateProfileProfileExistsListener(CreateProfileDlg dialogIn) {
        dialog = dialogIn;
    }


    @Override
    public void handleWorkDone(String op, Object results) {
        dialog.OnIsProfileExistsCompleted(results);
    }
}
