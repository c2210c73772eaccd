/*
 * On any action event, asks CyroDorOptionsDlg to refresh the control states of its dialog; the
 * event itself is not used.
 */
package cyrodor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CyroDorOptionsDrmListener implements ActionListener {
    final CyroDorOptionsDlg dialog;

    CyroDorOptionsDrmListener(CyroDorOptionsDlg dialogIn) {
        dialog = dialogIn;
    }


    @Override
    public void actionPerformed(ActionEvent evt) {
        CyroDorOptionsDlg.updateControlStatesFor(dialog);
    }
}
