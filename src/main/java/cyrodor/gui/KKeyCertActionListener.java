package cyrodor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class KKeyCertActionListener implements ActionListener {
    final KKeyCertDlg dialog;

    KKeyCertActionListener(KKeyCertDlg dialogIn) {
        dialog = dialogIn;
    }


    @Override
    public void actionPerformed(ActionEvent evt) {
        KKeyCertDlg.dispatchAction(dialog, evt);
    }
}
