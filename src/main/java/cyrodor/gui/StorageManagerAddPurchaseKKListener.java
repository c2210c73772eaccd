/*
 * Delegates the action event straight to the dialog's btnAddPurchaseKKClicked method and keeps no
 * state beyond the dialog.
 */
package cyrodor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StorageManagerAddPurchaseKKListener implements ActionListener {
    final StorageManagerDlg dialog;

    StorageManagerAddPurchaseKKListener(StorageManagerDlg dialogIn) {
        dialog = dialogIn;
    }


    @Override
    public void actionPerformed(ActionEvent evt) {
        dialog.btnAddPurchaseKKClicked(evt);
    }
}
