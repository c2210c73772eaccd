package cyrodor.gui;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import cyrodor.core.util.Profile;
import cyrodor.core.util.UserPreferences;

/**
 * Asks which of the saved profiles to work with, or creates a new one; the choice becomes the
 * current profile.
 */
public class SelectProfileDlg extends JDialog
{
    private static final long serialVersionUID = 1L;

    private boolean dialogResult = false;

    private JComboBox profileComboBox = new JComboBox();
    private JButton okButton = new JButton("OK");
    private JButton newProfileButton = new JButton("New profile...");
    private JButton cancelButton = new JButton("Cancel");

    public SelectProfileDlg()
    {
        super();
        setTitle("Select profile");
        setModal(true);
        setResizable(false);
        addWindowListener(new SelectProfileWindowClosingListener(this));

        profileComboBox.setModel(new SelectProfileComboModel(this));
        loadProfiles();

        JPanel panel = new JPanel(new GridLayout(2, 3, 5, 5));
        panel.add(new JLabel("Profile:"));
        panel.add(profileComboBox);
        panel.add(newProfileButton);
        panel.add(new JLabel());
        panel.add(okButton);
        panel.add(cancelButton);
        getContentPane().add(panel);

        okButton.addActionListener(new SelectProfileOkListener(this));
        newProfileButton.addActionListener(new SelectProfileNewProfileListener(this));
        cancelButton.addActionListener(new SelectProfileCancelListener(this));

        pack();
        setLocationRelativeTo(null);
    }

    private void loadProfiles()
    {
        profileComboBox.removeAllItems();
        Profile[] profiles = UserPreferences.getProfiles();
        if (profiles == null)
            return;
        for (Profile profile : profiles)
            profileComboBox.addItem(profile);
        profileComboBox.setSelectedItem(UserPreferences.getCurrentProfile().getMainEmail());
    }

    public boolean getDialogResult()
    {
        return dialogResult;
    }

    private void closeDialog(boolean result)
    {
        dialogResult = result;
        setVisible(false);
        dispose();
    }

    static void dispatchOk(SelectProfileDlg dlg, ActionEvent e)
    {
        int index = dlg.profileComboBox.getSelectedIndex();
        if (index < 0)
            return;
        UserPreferences.saveCurrentProfile(UserPreferences.getProfiles()[index]);
        dlg.closeDialog(true);
    }

    static void dispatchNewProfile(SelectProfileDlg dlg, ActionEvent e)
    {
        CreateProfileDlg createProfileDlg = new CreateProfileDlg();
        createProfileDlg.setVisible(true);
        if (createProfileDlg.getDialogResult())
        {
            UserPreferences.saveCurrentProfile(createProfileDlg.getProfile());
            dlg.loadProfiles();
        }
    }

    static void dispatchCancel(SelectProfileDlg dlg, ActionEvent e)
    {
        dlg.closeDialog(false);
    }

    static void dispatchWindowClosing(SelectProfileDlg dlg, WindowEvent e)
    {
        dlg.closeDialog(false);
    }
}
