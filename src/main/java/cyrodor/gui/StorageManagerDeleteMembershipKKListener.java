/*
 * Forwards the action event from its button unchanged to the btnDeleteMembershipKKClicked method
 * of the StorageManagerDlg it holds.
 */
package cyrodor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StorageManagerDeleteMembershipKKListener implements ActionListener {
    final StorageManagerDlg dialog;

    StorageManagerDeleteMembershipKKListener(StorageManagerDlg dialogIn) {
        dialog = dialogIn;
    }


    @Override
    public void actionPerformed(ActionEvent evt) {
        dialog.btnDeleteMembershipKKClicked(evt);
    }
}
