/*
 * Forwards each action event it receives to CreateProfileDlg.dispatchSubmit along with the dialog
 * captured at construction, keeping no other state.
 */
package cyrodor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CreateProfileSubmitListener implements ActionListener {
    final CreateProfileDlg dialog;

    CreateProfileSubmitListener(CreateProfileDlg dialogIn) {
        dialog = dialogIn;
    }


    @Override
    public void actionPerformed(ActionEvent evt) {
        CreateProfileDlg.dispatchSubmit(dialog, evt);
    }
}
