package cyrodor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CreateProfileSecondActionListener implements ActionListener {
    final CreateProfileDlg dialog;

    CreateProfileSecondActionListener(CreateProfileDlg dialogIn) {
        dialog = dialogIn;
    }


    @Override
    public void actionPerformed(ActionEvent evt) {
        CreateProfileDlg.dispatchCancel(dialog, evt);
    }
}
