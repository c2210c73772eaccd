package cyrodor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OptionsAltActionListener
    implements ActionListener
{

    public void actionPerformed(ActionEvent e)
    {
        OptionsDlg.dispatchDeleteProfile(dialog, e);
    }

    OptionsAltActionListener(OptionsDlg d)
    {
        super();
        dialog = d;
    }

    final OptionsDlg dialog;
}
