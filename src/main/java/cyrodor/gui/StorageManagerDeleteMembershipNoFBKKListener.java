/*
 * Passes the action event straight to the dialog's btnDeleteMembershipNoFBKKClicked method and
 * stores nothing besides the dialog reference.
 */
package cyrodor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StorageManagerDeleteMembershipNoFBKKListener implements ActionListener {
    final StorageManagerDlg dialog;

    StorageManagerDeleteMembershipNoFBKKListener(StorageManagerDlg dialogIn) {
        dialog = dialogIn;
    }


    @Override
    public void actionPerformed(ActionEvent evt) {
        dialog.btnDeleteMembershipNoFBKKClicked(evt);
    }
}
