/*
 * Notifies the GenerateKodekeysDlg through its static text-changed handler whenever a watched
 * document gets an insertion, removal or attribute change; only the dialog is passed on, not the
 * event.
 */
package cyrodor.gui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class GenerateKodekeysDocumentListener
    implements DocumentListener
{

    GenerateKodekeysDocumentListener(GenerateKodekeysDlg d)
    {
        super();
        dialog = d;
    }

    public void insertUpdate(DocumentEvent e)
    {
        GenerateKodekeysDlg.onTextChanged(dialog);
    }

    public void removeUpdate(DocumentEvent e)
    {
        GenerateKodekeysDlg.onTextChanged(dialog);
    }

    public void changedUpdate(DocumentEvent e)
    {
        GenerateKodekeysDlg.onTextChanged(dialog);
    }

    final GenerateKodekeysDlg dialog;
}
