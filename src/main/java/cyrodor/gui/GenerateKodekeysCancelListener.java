package cyrodor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GenerateKodekeysCancelListener
    implements ActionListener
{

    GenerateKodekeysCancelListener(GenerateKodekeysDlg d)
    {
        super();
        dialog = d;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        GenerateKodekeysDlg.handleCancel(dialog, actionevent);
    }

    final GenerateKodekeysDlg dialog;
}
