/*
 * Hands a cancel action event and the stored dialog to KKeyCertDlg.dispatchCancel without
 * inspecting the event.
 */
package cyrodor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class KKeyCertCancelListener implements ActionListener {
    final KKeyCertDlg dialog;

    KKeyCertCancelListener(KKeyCertDlg dialogIn) {
        dialog = dialogIn;
    }


    @Override
    public void actionPerformed(ActionEvent evt) {
        KKeyCertDlg.dispatchCancel(dialog, evt);
    }
}
