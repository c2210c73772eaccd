package cyrodor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GenerateKodekeysActionListener
    implements ActionListener
{

    GenerateKodekeysActionListener(GenerateKodekeysDlg d)
    {
        super();
        dialog = d;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        GenerateKodekeysDlg.handleAction(dialog, actionevent);
    }

    final GenerateKodekeysDlg dialog;
}
