/*
 * Turns a button action in the options dialog into a call to its static handler that deletes a
 * profile.
 */
package cyrodor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OptionsDeleteProfileListener
    implements ActionListener
{

    public void actionPerformed(ActionEvent e)
    {
        OptionsDlg.dispatchDeleteProfile(dialog, e);
    }

    OptionsDeleteProfileListener(OptionsDlg d)
    {
        super();
        dialog = d;
    }

    final OptionsDlg dialog;
}
