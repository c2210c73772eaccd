/*
 * Turns a button action in the profile-creation dialog into a call to its static handler that
 * opens the advanced settings, passing both dialog and event.
 */
package cyrodor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CreateProfileAdvancedSettingsListener
    implements ActionListener
{

    CreateProfileAdvancedSettingsListener(CreateProfileDlg d)
    {
        super();
        dialog = d;
    }

    public void actionPerformed(ActionEvent e)
    {
        CreateProfileDlg.dispatchOpenAdvancedSettings(dialog, e);
    }

    final CreateProfileDlg dialog;
}
