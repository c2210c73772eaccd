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

    public void insertUpdate(DocumentEvent documentevent)
    {
        GenerateKodekeysDlg.onTextChanged(dialog);
    }

    public void removeUpdate(DocumentEvent documentevent)
    {
        GenerateKodekeysDlg.onTextChanged(dialog);
    }

    public void changedUpdate(DocumentEvent documentevent)
    {
        GenerateKodekeysDlg.onTextChanged(dialog);
    }

    final GenerateKodekeysDlg dialog;
}
