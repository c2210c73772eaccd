/*
 * Watches text documents of the profile-creation dialog and asks the dialog to re-check whether
 * submitting should be enabled after every insertion, removal or attribute change.
 */
package cyrodor.gui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class CreateProfileFieldListener
    implements DocumentListener
{

    CreateProfileFieldListener(CreateProfileDlg d)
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

    /**
     * Attribute changes lead to the same check as text edits, so all three document callbacks
     * behave the same.
     */
    public void changedUpdate(DocumentEvent e)
    {
        CreateProfileDlg.dispatchUpdateSubmitEnabled(dialog, e);
    }

    final CreateProfileDlg dialog;
}
