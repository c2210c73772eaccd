/*
 * Turns a button action in the profile-creation dialog into a call to the dialog's static handler
 * that opens the website.
 */
package cyrodor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CreateProfileOpenWebsiteListener
    implements ActionListener
{

    CreateProfileOpenWebsiteListener(CreateProfileDlg d)
    {
        super();
        dialog = d;
    }

    public void actionPerformed(ActionEvent e)
    {
        CreateProfileDlg.dispatchOpenWebsite(dialog, e);
    }

    final CreateProfileDlg dialog;
}
