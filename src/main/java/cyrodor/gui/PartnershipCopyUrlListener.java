/*
 * Hands a copy-URL button's action event to the dialog's btnCopyURLClicked method and holds no
 * state beyond the dialog.
 */
package cyrodor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PartnershipCopyUrlListener implements ActionListener {
    final PartnershipDlg dialog;

    PartnershipCopyUrlListener(PartnershipDlg dialogIn) {
        dialog = dialogIn;
    }


    @Override
    public void actionPerformed(ActionEvent evt) {
        dialog.btnCopyURLClicked(evt);
    }
}
