/*
 * Forwards the primary-authorize action event, together with its dialog, to the static
 * OptionsDlg.dispatchPrimaryAuthorize handler.
 */
package cyrodor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OptionsDlgPrimaryAuthorizeListener implements ActionListener {
    final OptionsDlg dialog;

    OptionsDlgPrimaryAuthorizeListener(OptionsDlg dialogIn) {
        dialog = dialogIn;
    }


    @Override
    public void actionPerformed(ActionEvent evt) {
        OptionsDlg.dispatchPrimaryAuthorize(dialog, evt);
    }
}
