package cyrodor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class KKeyCertSecondActionListener implements ActionListener {
    final KKeyCertDlg dialog;

    KKeyCertSecondActionListener(KKeyCertDlg dialogIn) {
        dialog = dialogIn;
    }


    @Override
    public void actionPerformed(ActionEvent evt) {
        KKeyCertDlg.dispatchSecondAction(dialog, evt);
    }
}
