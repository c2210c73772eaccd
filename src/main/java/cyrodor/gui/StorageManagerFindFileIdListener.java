/*
 * Delegates a find action event to btnFindFileIDClicked on the StorageManagerDlg it was
 * constructed with, without inspecting the event.
 */
package cyrodor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StorageManagerFindFileIdListener implements ActionListener {
    final StorageManagerDlg dialog;

    StorageManagerFindFileIdListener(StorageManagerDlg dialogIn) {
        dialog = dialogIn;
    }


    @Override
    public void actionPerformed(ActionEvent evt) {
        dialog.btnFindFileIDClicked(evt);
    }
}
