/*
 * Hands a close button's action event directly to btnCloseClicked on the StorageManagerDlg given
 * at construction.
 */
package cyrodor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StorageManagerCloseListener implements ActionListener {
    final StorageManagerDlg dialog;

    StorageManagerCloseListener(StorageManagerDlg dialogIn) {
        dialog = dialogIn;
    }


    @Override
    public void actionPerformed(ActionEvent evt) {
        dialog.btnCloseClicked(evt);
    }
}
