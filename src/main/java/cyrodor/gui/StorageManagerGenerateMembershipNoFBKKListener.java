/*
 * Hands the action event directly to the dialog's btnGenerateMembershipNoFBKKClicked method and
 * keeps no state other than the dialog it was given.
 */
package cyrodor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StorageManagerGenerateMembershipNoFBKKListener implements ActionListener {
    final StorageManagerDlg dialog;

    StorageManagerGenerateMembershipNoFBKKListener(StorageManagerDlg dialogIn) {
        dialog = dialogIn;
    }


    @Override
    public void actionPerformed(ActionEvent evt) {
        dialog.btnGenerateMembershipNoFBKKClicked(evt);
    }
}
