/*
 * Turns a button action in the options dialog into a call to its static handler that clears the
 * master password.
 */
package cyrodor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OptionsClearMasterPasswordListener
    implements ActionListener
{

    public void actionPerformed(ActionEvent e)
    {
        OptionsDlg.dispatchClearMasterPassword(dialog, e);
    }

    OptionsClearMasterPasswordListener(OptionsDlg d)
    {
        super();
        dialog = d;
    }

    final OptionsDlg dialog;
}
