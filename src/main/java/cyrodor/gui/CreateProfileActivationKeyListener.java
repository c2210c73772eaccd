package cyrodor.gui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class CreateProfileActivationKeyListener
    implements DocumentListener
{

    CreateProfileActivationKeyListener(CreateProfileDlg d)
    {
        super();
        dialog = d;
    }

    public void insertUpdate(DocumentEvent e)
    {
        CreateProfileDlg.dispatchUpdateSubmitEnabled(dialog, e);
    }

    public void removeUpdate(DocumentEvent e)
    {
        CreateProfileDlg.dispatchUpdateSubmitEnabled(dialog, e);
    }

    public void changedUpdate(DocumentEvent e)
    {
        CreateProfileDlg.dispatchUpdateSubmitEnabled(dialog, e);
    }

    final CreateProfileDlg dialog;
}
