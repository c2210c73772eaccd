/*
 * Passes the window-closing event and the held dialog to OptionsDlg.dispatchWindowClosing; other
 * window events keep WindowAdapter's defaults.
 */
package cyrodor.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class OptionsDlgWindowClosingListener extends WindowAdapter {
    final OptionsDlg dialog;

    OptionsDlgWindowClosingListener(OptionsDlg dialogIn) {
        dialog = dialogIn;
    }


    @Override
    public void windowClosing(WindowEvent evt) {
        OptionsDlg.dispatchWindowClosing(dialog, evt);
    }
}
