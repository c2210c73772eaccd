package cyrodor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CyroDorOptionsActionListener implements ActionListener {
    final CyroDorOptionsDlg dialog;

    CyroDorOptionsActionListener(CyroDorOptionsDlg dialogIn) {
        dialog = dialogIn;
    }


    @Override
    public void actionPerformed(ActionEvent evt) {
        CyroDorOptionsDlg.updateControlStatesFor(dialog);
    }
}
