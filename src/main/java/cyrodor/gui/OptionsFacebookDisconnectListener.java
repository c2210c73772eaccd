package cyrodor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OptionsFacebookDisconnectListener
    implements ActionListener
{

    public void actionPerformed(ActionEvent e)
    {
        OptionsDlg.dispatchFacebookDisconnect(dialog, e);
    }

    OptionsFacebookDisconnectListener(OptionsDlg d)
    {
        super();
        dialog = d;
    }

    final OptionsDlg dialog;
}
