/*
 * Forwards the action event from its button unchanged to the btnGenerateMembershipKKClicked method
 * of the StorageManagerDlg it holds.
 */
package cyrodor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StorageManagerGenerateMembershipKKListener implements ActionListener {
    final StorageManagerDlg dialog;

    StorageManagerGenerateMembershipKKListener(StorageManagerDlg dialogIn) {
        dialog = dialogIn;
    }


    @Override
    public void actionPerformed(ActionEvent evt) {
        dialog.btnGenerateMembershipKKClicked(evt);
    }
}
