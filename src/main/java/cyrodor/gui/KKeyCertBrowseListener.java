/*
 * Routes a browse action event to the static KKeyCertDlg.dispatchBrowse method along with the
 * dialog held here.
 */
package cyrodor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class KKeyCertBrowseListener implements ActionListener {
    final KKeyCertDlg dialog;

    KKeyCertBrowseListener(KKeyCertDlg dialogIn) {
        dialog = dialogIn;
    }


    @Override
    public void actionPerformed(ActionEvent evt) {
        KKeyCertDlg.dispatchBrowse(dialog, evt);
    }
}
