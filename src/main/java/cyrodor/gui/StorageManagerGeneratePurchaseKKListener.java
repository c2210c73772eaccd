/*
 * Forwards the action event from its button unchanged to the btnGeneratePurchaseKKClicked method
 * of the StorageManagerDlg it holds.
 */
package cyrodor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StorageManagerGeneratePurchaseKKListener implements ActionListener {
    final StorageManagerDlg dialog;

    StorageManagerGeneratePurchaseKKListener(StorageManagerDlg dialogIn) {
        dialog = dialogIn;
    }


    @Override
    public void actionPerformed(ActionEvent evt) {
        dialog.btnGeneratePurchaseKKClicked(evt);
    }
}
