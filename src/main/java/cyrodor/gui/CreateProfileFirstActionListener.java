package cyrodor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CreateProfileFirstActionListener implements ActionListener {
    final CreateProfileDlg dialog;

    CreateProfileFirstActionListener(CreateProfileDlg dialogIn) {
        dialog = dialogIn;
    }


    @Override
    public void actionPerformed(ActionEvent evt) {
        CreateProfileDlg.dispatchSubmit(dialog, evt);
    }
}
