/*
 * Forwards the window-closing event with its dialog to PartnershipDlg.dispatchWindowClosing; other
 * window events use WindowAdapter's empty implementations.
 */
package cyrodor.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class PartnershipWindowClosingListener extends WindowAdapter {
    final PartnershipDlg dialog;

    PartnershipWindowClosingListener(PartnershipDlg dialogIn) {
        dialog = dialogIn;
    }


    @Override
    public void windowClosing(WindowEvent evt) {
        PartnershipDlg.dispatchWindowClosing(dialog, evt);
    }
}
