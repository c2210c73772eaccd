/*
 * Forwards an OK button's action event straight to btnOKClicked on the stored PartnershipDlg.
 */
package cyrodor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PartnershipOkListener implements ActionListener {
    final PartnershipDlg dialog;

    PartnershipOkListener(PartnershipDlg dialogIn) {
        dialog = dialogIn;
    }


    @Override
    public void actionPerformed(ActionEvent evt) {
        dialog.btnOKClicked(evt);
    }
}
