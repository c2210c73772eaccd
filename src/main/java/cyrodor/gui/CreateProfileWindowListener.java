/*
 * Sends the profile-creation dialog's window-closing event to the dialog's static closing handler,
 * together with the dialog itself.
 */
package cyrodor.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CreateProfileWindowListener extends WindowAdapter
{

    CreateProfileWindowListener(CreateProfileDlg d)
    {
        super();
        dialog = d;
    }

    public void windowClosing(WindowEvent e)
    {
        CreateProfileDlg.dispatchWindowClosing(dialog, e);
    }

    final CreateProfileDlg dialog;
}
