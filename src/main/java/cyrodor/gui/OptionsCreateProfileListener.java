/*
 * Turns a button action in the options dialog into a call to its static handler that creates a
 * profile.
 */
package cyrodor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OptionsCreateProfileListener
    implements ActionListener
{

    public void actionPerformed(ActionEvent e)
    {
        OptionsDlg.dispatchCreateProfile(dialog, e);
    }

    OptionsCreateProfileListener(OptionsDlg d)
    {
        super();
        dialog = d;
    }

    final OptionsDlg dialog;
}
