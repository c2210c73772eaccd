/*
 * Combo box model that stores Profile objects but reports each element as that profile's main
 * email; every stored element must be a Profile, or the cast throws.
 */
package cyrodor.gui;

import javax.swing.DefaultComboBoxModel;

import cyrodor.core.util.Profile;

class SelectProfileComboModel extends DefaultComboBoxModel {
    final SelectProfileDlg dialog;

    SelectProfileComboModel(SelectProfileDlg dialogIn) {
        dialog = dialogIn;
    }


    @Override
    public Object getElementAt(int index) {
        Profile profile = (Profile) super.getElementAt(index);
        return profile.getMainEmail();
    }
}
