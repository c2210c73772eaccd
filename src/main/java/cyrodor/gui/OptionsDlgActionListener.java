package cyrodor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OptionsDlgActionListener implements ActionListener {
    final OptionsDlg dialog;

    OptionsDlgActionListener(OptionsDlg dialogIn) {
        dialog = dialogIn;
    }


    @Override
    public void actionPerformed(ActionEvent evt) {
        OptionsDlg.dispatchPrimaryAuthorize(dialog, evt);
    }
}
