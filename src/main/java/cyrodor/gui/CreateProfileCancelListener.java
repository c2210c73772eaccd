/*
 * Routes a button's action event, unchanged, to the static CreateProfileDlg.dispatchCancel handler
 * together with the dialog captured at construction.
 */
package cyrodor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CreateProfileCancelListener implements ActionListener {
    final CreateProfileDlg dialog;

    CreateProfileCancelListener(CreateProfileDlg dialogIn) {
        dialog = dialogIn;
    }


    @Override
    public void actionPerformed(ActionEvent evt) {
        CreateProfileDlg.dispatchCancel(dialog, evt);
    }
}
