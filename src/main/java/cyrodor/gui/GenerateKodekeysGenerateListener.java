/*
 * Turns a generate button action into a call to the key-generation dialog's static generate
 * handler, passing the dialog and event.
 */
package cyrodor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GenerateKodekeysGenerateListener
    implements ActionListener
{

    GenerateKodekeysGenerateListener(GenerateKodekeysDlg d)
    {
        super();
        dialog = d;
    }

    public void actionPerformed(ActionEvent e)
    {
        GenerateKodekeysDlg.handleGenerate(dialog, e);
    }

    final GenerateKodekeysDlg dialog;
}
