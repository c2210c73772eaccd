/*
 * Reacts only to window closing, handing the event and the dialog to
 * GenerateKodekeysDlg.dispatchWindowClosing; other window events fall to WindowAdapter's empty
 * defaults.
 */
package cyrodor.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class GenerateKodekeysWindowClosingListener extends WindowAdapter {
    final GenerateKodekeysDlg dialog;

    GenerateKodekeysWindowClosingListener(GenerateKodekeysDlg dialogIn) {
        dialog = dialogIn;
    }


    @Override
    public void windowClosing(WindowEvent evt) {
        GenerateKodekeysDlg.dispatchWindowClosing(dialog, evt);
    }
}
