/*
 * Turns a cancel button action into a call to the key-generation dialog's static cancel handler,
 * passing the dialog and event.
 */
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

    public void actionPerformed(ActionEvent e)
    {
        GenerateKodekeysDlg.handleCancel(dialog, e);
    }

    final GenerateKodekeysDlg dialog;
}
