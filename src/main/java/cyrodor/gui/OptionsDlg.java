package cyrodor.gui;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import cyrodor.core.Application;
import cyrodor.core.multithread.RzThread.Result;
import cyrodor.core.util.Miscellaneous;
import cyrodor.core.util.Profile;
import cyrodor.core.util.RzProperties;
import cyrodor.core.util.UserPreferences;
import cyrodor.core.util.UserPreferences.StorageLocation;
import cyrodor.facebook.CreateAuthFileThread;
import cyrodor.facebook.FacebookAreFriendsThread;
import cyrodor.facebook.FacebookAuthInfo;
import cyrodor.facebook.FacebookGetAccessTokenThread;
import cyrodor.facebook.FacebookGetUserThread;
import cyrodor.facebook.ReadAuthFileThread;
import cyrodor.web.servicetaskinfo.UpdateProfileInfo;

public class OptionsDlg extends JDialog
{
    private FacebookAuthInfo primaryAuthInfo = null;
    private FacebookAuthInfo secondaryAuthInfo = null;
    private FacebookAuthInfo tertiaryAuthInfo = null;

    private Profile currentProfile;
    private Profile[] profiles;
    private boolean dialogResult = false;
    private boolean profileChanging = false;

    private boolean modified = false;

    // Component declaration
    private JPanel contentPanel = new JPanel();
    private JLabel profileLabel = new JLabel();
    private JComboBox profileComboBox = new JComboBox();
    private JButton createProfileButton = new JButton();
    private JButton deleteProfileButton = new JButton();
    private JButton advancedSettingsButton = new JButton();
    private JLabel masterPasswordLabel = new JLabel();
    private JTextField masterPasswordField = new JTextField();
    private JButton generateMasterPasswordButton = new JButton();
    private JButton clearMasterPasswordButton = new JButton();
    private JLabel facebookHeaderLabel = new JLabel();
    private JLabel primaryAccountLabel = new JLabel();
    private JTextField primaryAccountField = new JTextField();
    private JButton primaryAuthButton = new JButton();
    private JLabel secondaryAccountLabel = new JLabel();
    private JTextField secondaryAccountField = new JTextField();
    private JButton secondaryAuthButton = new JButton();
    private JLabel tertiaryAccountLabel = new JLabel();
    private JTextField tertiaryAccountField = new JTextField();
    private JButton tertiaryAuthButton = new JButton();
    private JButton copyToDriveButton = new JButton();
    private JButton okButton = new JButton();
    private JButton cancelButton = new JButton();

    public OptionsDlg()
    {
        super();

        initComponents();
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents()
    {
        addWindowListener(new OptionsDlgWindowClosingListener(this));

        //======== this ========
        getOwner().setIconImage(getToolkit().getImage(getClass().getResource(strings[8])));
        setTitle(strings[6]);
        setResizable(false);
        setModal(true);
        setLocationRelativeTo(null);
        Container contentPane = getContentPane();

        {
            {
                setBounds(0, 0, 310, 360);
            }
            setLocationRelativeTo(null);
            contentPane.setLayout(null);
            contentPane.add(contentPanel);
            contentPanel.setBounds(0, 0, 300, 350);
            contentPanel.setLayout(new GridBagLayout());
            int y = 0;

            //---- profileLabel ----
            contentPanel.add(profileLabel, new GridBagConstraints(0, y, 2, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 4, 4, 0), 0, 0));

            //---- profileComboBox ----
            contentPanel.add(profileComboBox, new GridBagConstraints(2, y, 3, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 4, 4, 0), 0, 0));
            y++;

            //---- createProfileButton ----
            contentPanel.add(createProfileButton, new GridBagConstraints(0, y, 3, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 4, 4, 0), 0, 0));

            //---- deleteProfileButton ----
            contentPanel.add(deleteProfileButton, new GridBagConstraints(3, y, 2, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 4, 4, 0), 0, 0));
            y++;

            //---- masterPasswordLabel ----
            contentPanel.add(masterPasswordLabel, new GridBagConstraints(0, y, 5, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(4, 4, 4, 4), 0, 0));
            y++;

            //---- masterPasswordField ----
            contentPanel.add(masterPasswordField, new GridBagConstraints(0, y, 5, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 4, 4, 0), 0, 0));
            y++;

            //---- generateMasterPasswordButton ----
            contentPanel.add(generateMasterPasswordButton, new GridBagConstraints(0, y, 3, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 4, 4, 0), 0, 0));

            //---- clearMasterPasswordButton ----
            contentPanel.add(clearMasterPasswordButton, new GridBagConstraints(3, y, 2, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 4, 4, 0), 0, 0));
            y++;

            //---- facebookHeaderLabel ----
            contentPanel.add(facebookHeaderLabel, new GridBagConstraints(0, y, 5, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(4, 4, 4, 4), 0, 0));
            y++;

            //---- primaryAccountLabel ----
            contentPanel.add(primaryAccountLabel, new GridBagConstraints(0, y, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 4, 8, 4), 0, 0));

            //---- primaryAccountField ----
            contentPanel.add(primaryAccountField, new GridBagConstraints(1, y, 3, 1, 0.1, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 8, 0), 0, 0));

            //---- primaryAuthButton ----
            contentPanel.add(primaryAuthButton, new GridBagConstraints(4, y, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 4, 8, 0), 0, 0));
            y++;

            //---- secondaryAccountLabel ----
            contentPanel.add(secondaryAccountLabel, new GridBagConstraints(0, y, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 4, 8, 4), 0, 0));

            //---- secondaryAccountField ----
            contentPanel.add(secondaryAccountField, new GridBagConstraints(1, y, 3, 1, 0.1, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 8, 0), 0, 0));

            //---- secondaryAuthButton ----
            contentPanel.add(secondaryAuthButton, new GridBagConstraints(4, y, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 4, 8, 0), 0, 0));
            y++;

            //---- tertiaryAccountLabel ----
            contentPanel.add(tertiaryAccountLabel, new GridBagConstraints(0, y, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 4, 8, 4), 0, 0));

            //---- tertiaryAccountField ----
            contentPanel.add(tertiaryAccountField, new GridBagConstraints(1, y, 3, 1, 0.1, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 8, 0), 0, 0));

            //---- tertiaryAuthButton ----
            contentPanel.add(tertiaryAuthButton, new GridBagConstraints(4, y, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 4, 8, 0), 0, 0));
            y++;

            //---- copyToDriveButton ----
            contentPanel.add(copyToDriveButton, new GridBagConstraints(0, y, 5, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(4, 4, 4, 4), 0, 0));
            y++;

            //---- okButton ----
            contentPanel.add(okButton, new GridBagConstraints(1, y, 2, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(8, 4, 4, 4), 0, 0));

            //---- cancelButton ----
            contentPanel.add(cancelButton, new GridBagConstraints(3, y, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(8, 4, 4, 4), 0, 0));
        }

        //---- profileLabel ----
        profileLabel.setText(strings[7]);

        //---- createProfileButton ----
        createProfileButton.setText(strings[9]);

        //---- deleteProfileButton ----
        deleteProfileButton.setText(strings[4]);

        //---- masterPasswordLabel ----
        masterPasswordLabel.setText(strings[14]);

        //---- generateMasterPasswordButton ----
        generateMasterPasswordButton.setText(strings[5]);

        //---- clearMasterPasswordButton ----
        clearMasterPasswordButton.setText(strings[4]);

        //---- facebookHeaderLabel ----
        facebookHeaderLabel.setText(strings[15]);

        //---- primaryAccountLabel ----
        primaryAccountLabel.setText(strings[16]);

        //---- primaryAccountField ----
        primaryAccountField.setEditable(false);

        //---- primaryAuthButton ----
        primaryAuthButton.setText(strings[17]);

        //---- secondaryAccountLabel ----
        secondaryAccountLabel.setText(strings[10]);

        //---- secondaryAccountField ----
        secondaryAccountField.setEditable(false);

        //---- secondaryAuthButton ----
        secondaryAuthButton.setText(strings[17]);

        //---- tertiaryAccountLabel ----
        tertiaryAccountLabel.setText(strings[12]);

        //---- tertiaryAccountField ----
        tertiaryAccountField.setEditable(false);

        //---- tertiaryAuthButton ----
        tertiaryAuthButton.setText(strings[17]);

        //---- copyToDriveButton ----
        copyToDriveButton.setText(strings[13]);

        //---- okButton ----
        okButton.setText(strings[11]);

        //---- cancelButton ----
        cancelButton.setText(strings[18]);

        profileComboBox.setModel(new OptionsProfileComboModel(this));
        profiles = UserPreferences.getProfiles();
        currentProfile = UserPreferences.getCurrentProfile();
        for (Profile profile : profiles)
            profileComboBox.addItem(profile);
        profileComboBox.setSelectedItem(currentProfile.getMainEmail());
        if (profileComboBox.getSelectedItem() == null && profileComboBox.getItemCount() > 0)
            profileComboBox.setSelectedIndex(0);
        showProfile(currentProfile);


        // Secondary and tertiary accounts can only be added once a primary account exists
        secondaryAuthButton.setEnabled(false);
        tertiaryAuthButton.setEnabled(false);

        // Read the stored Facebook accounts from the auth file and wait for the result.
        ReadAuthFileThread readAuthFileThread = new ReadAuthFileThread();
        readAuthFileThread.start();
        try { readAuthFileThread.join(); } catch (InterruptedException ex) { }
        if (readAuthFileThread.getResult() == Result.Completed)
        {
            primaryAuthInfo = readAuthFileThread.getFacebookAuthInfo1();
            secondaryAuthInfo = readAuthFileThread.getFacebookAuthInfo2();
            tertiaryAuthInfo = readAuthFileThread.getFacebookAuthInfo3();

            if (primaryAuthInfo != null)
            {
                primaryAccountField.setText(primaryAuthInfo.getUserName());
                secondaryAuthButton.setEnabled(true);
                tertiaryAuthButton.setEnabled(true);
            }
            if (secondaryAuthInfo != null)
                secondaryAccountField.setText(secondaryAuthInfo.getUserName());
            if (tertiaryAuthInfo != null)
                tertiaryAccountField.setText(tertiaryAuthInfo.getUserName());
        }

        // Add action listeners

        profileComboBox.addActionListener(new OptionsDlgProfileChangedListener(this));
        advancedSettingsButton.addActionListener(new OptionsDlgAdvancedSettingsListener(this));
        generateMasterPasswordButton.addActionListener(new OptionsDlgGenerateMasterPasswordListener(this));
        clearMasterPasswordButton.addActionListener(new OptionsClearMasterPasswordListener(this));
        createProfileButton.addActionListener(new OptionsCreateProfileListener(this));
        deleteProfileButton.addActionListener(new OptionsDeleteProfileListener(this));
        primaryAuthButton.addActionListener(new OptionsDlgPrimaryAuthorizeListener(this));
        secondaryAuthButton.addActionListener(new OptionsDlgSecondaryAuthorizeListener(this));
        tertiaryAuthButton.addActionListener(new OptionsDlgTertiaryAuthorizeListener(this));
        copyToDriveButton.addActionListener(new OptionsDlgCopyToDriveListener(this));
        okButton.addActionListener(new OptionsDlgOkListener(this));
        cancelButton.addActionListener(new OptionsCancelListener(this));
    }

    private void onWindowClosing(WindowEvent e)
    {
        setVisible(false);
        dispose();
    }

    private void onProfileChanged(ActionEvent actionEvent)
    {
        if (isProfileChanging())
            return;

        setProfileChanging(true);
        currentProfile = profiles[profileComboBox.getSelectedIndex()];
        showProfile(currentProfile);
        setProfileChanging(false);

        setModified(false);
    }

    private void onAdvancedSettings(ActionEvent e)
    {
        AdvancedSettingsDlg advancedSettingsDlg = new AdvancedSettingsDlg();
        advancedSettingsDlg.setVisible(true);
    }

    // ===================================================================
    // On Click Generate master password
    // ===================================================================
    private void onGenerateMasterPassword(ActionEvent e)
    {
        new MasterPasswordThread(this).start();
    }

    private void onClearMasterPassword(ActionEvent e)
    {
        new ClearMasterPasswordThread(this).start();
    }

    // ===================================================================
    // Create New Profile
    // ===================================================================
    private void onCreateProfile(ActionEvent e)
    {
        CreateProfileDlg createProfileDlg = new CreateProfileDlg();
        createProfileDlg.setVisible(true);
        if (!createProfileDlg.getDialogResult())
            return;
        
        setProfileChanging(true);

        // add it to the list

        profiles = UserPreferences.getProfiles();
        currentProfile = createProfileDlg.getProfile();
        profileComboBox.removeAllItems();
        for (Profile profile : profiles)
            profileComboBox.addItem(profile);
        profileComboBox.setSelectedItem(currentProfile.getMainEmail());

        showProfile(currentProfile);
        setProfileChanging(false);
    }

    private void onDeleteProfile(ActionEvent e)
    {
        if (JOptionPane.showConfirmDialog(this, strings[3]) != JOptionPane.YES_OPTION)
            return;

        setProfileChanging(true);

        UserPreferences.deleteProfile(currentProfile);
        if (profiles.length > 1)
        {
            int index = profileComboBox.getSelectedIndex();
            ArrayList<Profile> al = new ArrayList<Profile>(profiles.length);
            al.addAll(Arrays.asList(profiles));

            Iterator<Profile> iterator = al.iterator();
            while (iterator.hasNext())
            {
                Profile profile = iterator.next();
                if (profile.getDbKey().equals(currentProfile.getDbKey()))
                {
                    al.remove(profile);
                    break;
                }
            }

            profiles = new Profile[al.size()];
            al.toArray(profiles);

            profileComboBox.removeAllItems();
            for (Profile profile : profiles)
                profileComboBox.addItem(profile);

            // Don't allow index to exceed available range.

            if (index >= profileComboBox.getItemCount())
                index--;

            profileComboBox.setSelectedIndex(index);
            currentProfile = profiles[index];
        }
        else
        {
            profileComboBox.removeAllItems();
            profiles = new Profile[0];
            currentProfile = new Profile();
        }

        showProfile(currentProfile);
        setProfileChanging(false);
    }

    // ===================================================================
    // Get Facebook Access Token
    // ===================================================================
    private void onPrimaryAuthorize(ActionEvent e)
    {
        String token = FacebookGetAccessTokenThread.getAccessToken(strings[0]);
        if (token == null)
            return;

        primaryAuthInfo = FacebookGetUserThread.getFacebookAuthInfo(token);
        if (primaryAuthInfo == null)
            return;

        primaryAuthInfo.setNumber(1);
        if (!CreateAuthFileThread.createAuthFile(primaryAuthInfo))
        {
            ErrorDialog.showDialog(strings[1]);
            return;
        }

        currentProfile.setFacebookUserId(primaryAuthInfo.getFbid());
        primaryAccountField.setText(primaryAuthInfo.getUserName());
        secondaryAuthButton.setEnabled(true);
        tertiaryAuthButton.setEnabled(true);

        saveProfile();
        Application.restart();
    }

    private static final String friendsErrorMessage;

    private void onSecondaryAuthorize(ActionEvent e)
    {
        String token = FacebookGetAccessTokenThread.getAccessToken(strings[0]);
        if (token == null)
            return;

        secondaryAuthInfo = FacebookGetUserThread.getFacebookAuthInfo(token);
        if (secondaryAuthInfo == null)
            return;

        if (!FacebookAreFriendsThread.areFriends(token, primaryAuthInfo.getFbid(), secondaryAuthInfo.getFbid()))
        {
            ErrorDialog.showDialog(friendsErrorMessage);
            return;
        }
        
        secondaryAuthInfo.setNumber(2);
        if (!CreateAuthFileThread.createAuthFile(secondaryAuthInfo))
        {
            ErrorDialog.showDialog(strings[1]);
            return;
        }

        secondaryAccountField.setText(secondaryAuthInfo.getUserName());
        Application.restart();
    }

    private void onTertiaryAuthorize(ActionEvent e)
    {
        String token = FacebookGetAccessTokenThread.getAccessToken(strings[0]);
        if (token == null)
            return;

        tertiaryAuthInfo = FacebookGetUserThread.getFacebookAuthInfo(token);
        if (tertiaryAuthInfo == null)
            return;

        if (!FacebookAreFriendsThread.areFriends(token, primaryAuthInfo.getFbid(), tertiaryAuthInfo.getFbid()))
        {
            ErrorDialog.showDialog(friendsErrorMessage);
            return;
        }
        
        tertiaryAuthInfo.setNumber(3);
        if (!CreateAuthFileThread.createAuthFile(tertiaryAuthInfo))
        {
            ErrorDialog.showDialog(strings[1]);
            return;
        }

        tertiaryAccountField.setText(tertiaryAuthInfo.getUserName());
        Application.restart();
    }

    // ===================================================================
    // On Copy to Drive
    // ===================================================================
    private void onCopyToDrive(ActionEvent evt)
    {
        SelectDriveDlg selectDriveDlg = new SelectDriveDlg();
        selectDriveDlg.setVisible(true);
        if (!selectDriveDlg.getDialogResult())
            return;

        File directory = selectDriveDlg.getSelectedDrive();

        // First, delete all auth files from selected drive.

        File[] files = directory.listFiles(new SuffixFileFilter(this));
        for (File file : files)
            file.delete();

        // Now, copy all auth files from default location.

        files = new File(System.getProperty(strings[2])).listFiles(new OptionsDlgFileFilter(this));
        try
        {
            for (File file : files)
            {
                Miscellaneous.copyFile(file, new File(directory, Miscellaneous.getFileName(file.getAbsolutePath())));
            }
        }
        catch (IOException ex)
        {
            Application.debugMessage(ex);
        }
    }

    // ===================================================================
    // General Utility Methods
    // ===================================================================

    private void showProfile(Profile profile)
    {
        masterPasswordField.setText(profile.getMasterPassword());
        boolean freeProfile = profile.getDevPayActivationKey().isEmpty();
        masterPasswordField.setEnabled(!freeProfile);
        generateMasterPasswordButton.setEnabled(!freeProfile);
        clearMasterPasswordButton.setEnabled(!freeProfile);
    }

    public void btnOKClicked(ActionEvent e)
    {
        saveProfile();
        // the service keeps the settings of a DevPay profile too
        if (!currentProfile.getDevPayActivationKey().isEmpty())
        {
            ServerProcessingDlg proc = new ServerProcessingDlg(this, null);
            proc.setTaskInfo(new UpdateProfileInfo(RzProperties.getDefaultInstance().getStringProperty("service.url"), currentProfile));
            proc.RunTask();
        }
        dialogResult = true;
        setVisible(false);
        dispose();
    }

    public void btnCancelClicked(ActionEvent e)
    {
        dialogResult = false;
        setVisible(false);
        dispose();
    }

    private void saveProfile()
    {
        currentProfile.setStorageLocation(StorageLocation.US.toString());
        currentProfile.setFacebookApiKey(strings[0]);
        currentProfile.setFacebookApiSecret(strings[19]);
        UserPreferences.saveCurrentProfile(currentProfile);
        UserPreferences.saveProfile(currentProfile);
    }

    // ===================================================================
    // Properties
    // ===================================================================

    public boolean getDialogResult() { return dialogResult; }
    private boolean isProfileChanging() { return profileChanging; }
    private void setProfileChanging(boolean b) { profileChanging = b; }
    public boolean isModified() { return modified; }
    public void setModified(boolean b) { modified = b;  }

    // ===================================================================
    // Entry points used by the listener and thread classes
    // ===================================================================

    static void dispatchWindowClosing(OptionsDlg dlg, WindowEvent e)
    {
        dlg.onWindowClosing(e);
    }

    static void dispatchProfileChanged(OptionsDlg dlg, ActionEvent e)
    {
        dlg.onProfileChanged(e);
    }

    static void dispatchAdvancedSettings(OptionsDlg dlg, ActionEvent e)
    {
        dlg.onAdvancedSettings(e);
    }

    static void dispatchGenerateMasterPassword(OptionsDlg dlg, ActionEvent e)
    {
        dlg.onGenerateMasterPassword(e);
    }

    static void dispatchClearMasterPassword(OptionsDlg dlg, ActionEvent e)
    {
        dlg.onClearMasterPassword(e);
    }

    static void dispatchCreateProfile(OptionsDlg dlg, ActionEvent e)
    {
        dlg.onCreateProfile(e);
    }

    static void dispatchDeleteProfile(OptionsDlg dlg, ActionEvent e)
    {
        dlg.onDeleteProfile(e);
    }

    static void dispatchPrimaryAuthorize(OptionsDlg dlg, ActionEvent e)
    {
        dlg.onPrimaryAuthorize(e);
    }

    static void dispatchSecondaryAuthorize(OptionsDlg dlg, ActionEvent e)
    {
        dlg.onSecondaryAuthorize(e);
    }

    static void dispatchTertiaryAuthorize(OptionsDlg dlg, ActionEvent e)
    {
        dlg.onTertiaryAuthorize(e);
    }

    static void dispatchCopyToDrive(OptionsDlg dlg, ActionEvent e)
    {
        dlg.onCopyToDrive(e);
    }

    static Profile getCurrentProfile(OptionsDlg dlg)
    {
        return dlg.currentProfile;
    }

    static JTextField getMasterPasswordField(OptionsDlg dlg)
    {
        return dlg.masterPasswordField;
    }

    // ===================================================================
    // Class Initializer
    // ===================================================================

    private static final String[] strings;

    static
    {
        friendsErrorMessage = decode("\u0004\u004e\"\u005a\u002a\u0031\u0045\u0028\u0046\u007f\u003e\u0052\u006b\u0040\u0079\u0070\u0048\u0024\u0009\u006c\"\u004f\u002e\u0047\u006e\u0070\u0049\u002d\u0009\u004c\u0031\u0045\u002e\u004b\u0065\u003f\u004d\u006b\u0048\u0069\u0033\u0049\u003e\u0047\u007e\u0070\u0017\u0065" /* This account is no friend of Facebook account 1. */);
        strings = new String[] {
            decode("\u0033\u005f\u0039\u0046\u006e\u003f\u0054\u0066\u0048\u007a\u0020" /* cyrodor-app */), decode("\u0004\u004e\u002e\u0009\u004c\u0031\u0045\u002e\u004b\u0065\u003f\u004d\u006b\u0048\u007f\u0024\u004e\u006b\u004f\u0063\u003c\u0043\u006b\u004a\u0065\u0025\u004a\u002f\u0009\u0064\u003f\u0052\u006b\u004b\u006f\u0070\u0051\u0039\u0040\u007e\u0024\u0043\u0025\u0007" /* The Facebook auth file could not be written. */), decode("\u0025\u0055\u002e\u005b\u0024\u0038\u0049\u0026\u004c" /* user.home */), decode("\u0014\u0043\u0027\u004c\u007e\u0035\u0006\u003f\u0041\u0063\u0023\u0006\u003b\u005b\u0065\u0036\u004f\u0027\u004c\u0035" /* Delete this profile? */), decode("\u0014\u0043\u0027\u004c\u007e\u0035" /* Delete */),
            decode("\u0017\u0043\u0025\u004c\u0078\u0031\u0052\u002e" /* Generate */), decode("\u0003\u0043\u003f\u005d\u0063\u003e\u0041\u0038" /* Settings */), decode("\u0000\u0054\u0024\u004f\u0063\u003c\u0043\u0071" /* Profile: */), decode("\u007f\u0045\u0032\u005b\u0065\u0034\u0049\u0039\u0006\u006d\u0025\u004f\u0064\u0040\u0067\u0031\u0041\u002e\u005a\u0025\u0039\u0045\u0024\u0047\u0024\u0020\u0048\u002c" /* /cyrodor/gui/images/icon.png */), decode("\u001e\u0043\u003c\u0009\u007a\"\u0049\u002d\u0040\u0066\u0035\u0008\u0065\u0007" /* New profile... */),
            decode("\u0016\u0047\u0028\u004c\u0068\u003f\u0049\u0020\u0009\u006b\u0033\u0045\u0024\\\u0064\u0024\u0006\u0079\u0013" /* Facebook account 2: */), decode("\u001f\u006d" /* OK */), decode("\u0016\u0047\u0028\u004c\u0068\u003f\u0049\u0020\u0009\u006b\u0033\u0045\u0024\\\u0064\u0024\u0006\u0078\u0013" /* Facebook account 3: */), decode("\u0013\u0049\u003b\u0050\u002a\u0024\u0049\u006b\u004d\u0078\u0039\u0050\u002e\u0007\u0024\u007e" /* Copy to drive... */), decode("\u001d\u0047\u0038\u005d\u006f\"\u0006\u003b\u0048\u0079\u0023\u0051\u0024\u005b\u006e\u006a" /* Master password: */),
            decode("\u0016\u0047\u0028\u004c\u0068\u003f\u0049\u0020\u0009\u006b\u0033\u0045\u0024\\\u0064\u0024\u0055" /* Facebook accounts */), decode("\u0016\u0047\u0028\u004c\u0068\u003f\u0049\u0020\u0009\u006b\u0033\u0045\u0024\\\u0064\u0024\u0006\u007a\u0013" /* Facebook account 1: */), decode("\u0011\u0053\u003f\u0041\u0065\"\u004f\u0031\u004c" /* Authorize */), decode("\u0013\u0047\u0025\u004a\u006f\u003c" /* Cancel */), decode("\u0033\u005f\u0039\u0046\u006e\u003f\u0054\u0066\u005a\u006f\u0033\u0054\u002e\u005d" /* cyrodor-secret */)
        };
    }

    // Stored strings are XOR-masked with a repeating five-value key.
    private static String decode(String encoded)
    {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++)
        {
            int key;
            switch (index % 5)
            {
                case 0:
                    key = 80;
                    break;
                case 1:
                    key = 38;
                    break;
                case 2:
                    key = 75;
                    break;
                case 3:
                    key = 41;
                    break;
                default:
                    key = 10;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }
}
