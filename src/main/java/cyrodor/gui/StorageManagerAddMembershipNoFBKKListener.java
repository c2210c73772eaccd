/*
 * Forwards the action event from its button unchanged to the btnAddMembershipNoFBKKClicked method
 * of the StorageManagerDlg it holds.
 */
package cyrodor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StorageManagerAddMembershipNoFBKKListener implements ActionListener {
    final StorageManagerDlg dialog;

    StorageManagerAddMembershipNoFBKKListener(StorageManagerDlg dialogIn) {
        dialog = dialogIn;
    }


    @Override
    public void actionPerformed(ActionEvent evt) {
        dialog.btnAddMembershipNoFBKKClicked(evt);
    }
}
