/*
 * Handles two window events for the options dialog: closing is handed to
 * CyroDorOptionsDlg.closeDialogFor, and opening moves keyboard focus to the dialog's name field.
 */
package cyrodor.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CyroDorOptionsWindowListener extends WindowAdapter {
    final CyroDorOptionsDlg dialog;

    CyroDorOptionsWindowListener(CyroDorOptionsDlg dialogIn) {
        dialog = dialogIn;
    }


    @Override
    public void windowClosing(WindowEvent evt) {
        CyroDorOptionsDlg.closeDialogFor(dialog, evt);
    }


    @Override
    public void windowOpened(WindowEvent evt) {
        CyroDorOptionsDlg.getNameField(dialog).requestFocus();
    }
}
