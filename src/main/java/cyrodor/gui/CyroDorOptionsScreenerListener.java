/*
 * On each action event, sets the browser URL control's enabled state to the opposite of the
 * screener check box's selection, so selecting the box disables it.
 */
package cyrodor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CyroDorOptionsScreenerListener implements ActionListener {
    final CyroDorOptionsDlg dialog;

    CyroDorOptionsScreenerListener(CyroDorOptionsDlg dialogIn) {
        dialog = dialogIn;
    }


    @Override
    public void actionPerformed(ActionEvent evt) {
        CyroDorOptionsDlg.setBrowserUrlEnabledFor(dialog, !CyroDorOptionsDlg.
                getScreenerCheckBox(dialog).isSelected());
    }
}
