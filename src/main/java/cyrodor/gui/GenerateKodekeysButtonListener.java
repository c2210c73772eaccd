package cyrodor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GenerateKodekeysButtonListener
    implements ActionListener
{

    GenerateKodekeysButtonListener(GenerateKodekeysDlg d)
    {
        super();
        dialog = d;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        GenerateKodekeysDlg.handleButtonAction(dialog, actionevent);
    }

    final GenerateKodekeysDlg dialog;
}
