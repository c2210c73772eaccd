/*
 * Passes the window-closing event with its dialog to SelectProfileDlg.dispatchWindowClosing; other
 * window events fall to WindowAdapter's empty defaults.
 */
package cyrodor.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class SelectProfileWindowClosingListener extends WindowAdapter {
    final SelectProfileDlg dialog;

    SelectProfileWindowClosingListener(SelectProfileDlg dialogIn) {
        dialog = dialogIn;
    }


    @Override
    public void windowClosing(WindowEvent evt) {
        SelectProfileDlg.dispatchWindowClosing(dialog, evt);
    }
}
