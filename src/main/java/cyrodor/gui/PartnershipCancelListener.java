/*
 * Delegates a cancel button's action event to btnCancelClicked on the PartnershipDlg it was
 * constructed with.
 */
package cyrodor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PartnershipCancelListener implements ActionListener {
    final PartnershipDlg dialog;

    PartnershipCancelListener(PartnershipDlg dialogIn) {
        dialog = dialogIn;
    }


    @Override
    public void actionPerformed(ActionEvent evt) {
        dialog.btnCancelClicked(evt);
    }
}
