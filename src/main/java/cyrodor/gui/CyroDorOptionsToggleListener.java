package cyrodor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CyroDorOptionsToggleListener implements ActionListener {
    final CyroDorOptionsDlg dialog;

    CyroDorOptionsToggleListener(CyroDorOptionsDlg dialogIn) {
        dialog = dialogIn;
    }


    @Override
    public void actionPerformed(ActionEvent evt) {
        CyroDorOptionsDlg.setBrowserUrlEnabledFor(dialog, !CyroDorOptionsDlg.
                getScreenerCheckBox(dialog).isSelected());
    }
}
