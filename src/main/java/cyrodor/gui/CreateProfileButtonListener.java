package cyrodor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CreateProfileButtonListener
    implements ActionListener
{

    CreateProfileButtonListener(CreateProfileDlg d)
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
