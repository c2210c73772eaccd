/*
 * Overrides only windowClosing and forwards the event and dialog to
 * KKeyCertDlg.dispatchWindowClosing; other window events do nothing.
 */
package cyrodor.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class KKeyCertWindowClosingListener extends WindowAdapter {
    final KKeyCertDlg dialog;

    KKeyCertWindowClosingListener(KKeyCertDlg dialogIn) {
        dialog = dialogIn;
    }


    @Override
    public void windowClosing(WindowEvent evt) {
        KKeyCertDlg.dispatchWindowClosing(dialog, evt);
    }
}
