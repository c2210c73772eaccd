/*
 * Sends the window-closing event and the held dialog to SelectDriveDlg.dispatchWindowClosing;
 * other window events keep WindowAdapter's no-op defaults.
 */
package cyrodor.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class SelectDriveWindowClosingListener extends WindowAdapter {
    final SelectDriveDlg dialog;

    SelectDriveWindowClosingListener(SelectDriveDlg dialogIn) {
        dialog = dialogIn;
    }


    @Override
    public void windowClosing(WindowEvent evt) {
        SelectDriveDlg.dispatchWindowClosing(dialog, evt);
    }
}
