/*
 * Combo-box model that stores Profile objects but reports each element as its main e-mail; any
 * stored element that is not a Profile makes the cast throw.
 */
package cyrodor.gui;

import javax.swing.DefaultComboBoxModel;

import cyrodor.core.util.Profile;

class OptionsProfileComboModel extends DefaultComboBoxModel
{

    public Object getElementAt(int i)
    {
        return ((Profile)super.getElementAt(i)).getMainEmail();
    }

    OptionsProfileComboModel(OptionsDlg d)
    {
        super();
        dialog = d;
    }

    final OptionsDlg dialog;
}
