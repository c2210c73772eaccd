package cyrodor.gui;

import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

import cyrodor.core.cryptography.CryptographyException;
import cyrodor.core.util.BareBonesBrowserLaunch;
import cyrodor.core.util.KKeyCert;
import cyrodor.core.util.Miscellaneous;
import cyrodor.core.util.Profile;
import cyrodor.core.util.RzProperties;
import cyrodor.core.util.UserPreferences;
import cyrodor.gui.components.HyperlinkActivatedListener;
import cyrodor.web.service.ActivateProductResult;
import cyrodor.web.service.CreateProfileResult;
import cyrodor.web.servicetaskinfo.ActivateProductInfo;
import cyrodor.web.servicetaskinfo.CreateProfileInfo;
import cyrodor.web.servicetaskinfo.IsProfileExistsInfo;

public class CreateProfileDlg extends JDialog implements HyperlinkActivatedListener {

    private final String websiteUrl = strings[25];
    private boolean dialogResult = false;
    private Profile profile = new Profile();
    private JLabel iconLabel = new JLabel();
    private JTabbedPane tabbedPane = new JTabbedPane();
    private JPanel activationPanel = new JPanel();
    private JLabel titleLabel = new JLabel();
    private JTextArea descriptionArea = new JTextArea();
    private JLabel activationKeyLabel = new JLabel();
    private JTextField activationKeyField = new JTextField();
    private JButton buyButton = new JButton();
    private JLabel emailLabel = new JLabel();
    private JTextField emailField = new JTextField();
    private JLabel noteLabel = new JLabel();
    private JPanel newProfilePanel = new JPanel();
    private JLabel newProfileTitleLabel = new JLabel();
    private JTextArea newProfileDescriptionArea = new JTextArea();
    private JTextArea newProfileNoteArea = new JTextArea();
    private JButton advancedSettingsButton = new JButton();
    private JButton submitButton = new JButton();
    private JButton cancelButton = new JButton();

    /** Creates new form CreateProfile */
    public CreateProfileDlg() {
        initComponents();
    }

    private void initComponents() {

        addWindowListener(new CreateProfileWindowListener(this));

        this.setTitle(strings[14]);
        this.setBounds(new java.awt.Rectangle(0, 0, 375, 480));
        this.setResizable(false);
        this.setLocationRelativeTo(null);
        this.setModal(true);
        this.getOwner().setIconImage(this.getToolkit().getImage(getClass().getResource(strings[9])));

        iconLabel.setBounds(new java.awt.Rectangle(0, 0, 370, 100));
        iconLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource(strings[7])));

        descriptionArea.setBounds(new Rectangle(5, 30, 350, 50));
        buyButton.setBounds(new Rectangle(265, 93, 90, 25));
        activationKeyLabel.setBounds(new java.awt.Rectangle(5, 100, 150, 21));
        activationKeyField.setBounds(new java.awt.Rectangle(5, 120, 350, 23));
        emailLabel.setBounds(new java.awt.Rectangle(5, 150, 350, 21));
        emailField.setBounds(new java.awt.Rectangle(5, 171, 350, 23));
        noteLabel.setBounds(new java.awt.Rectangle(5, 250, 100, 21));

        titleLabel.setText(strings[1]);
        titleLabel.setBounds(new java.awt.Rectangle(5, 0, 350, 30));
        titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD, 16f));

        descriptionArea.setText(strings[13]);
        descriptionArea.setEditable(false);
        descriptionArea.setLineWrap(true);
        descriptionArea.setWrapStyleWord(true);
        descriptionArea.setBackground(iconLabel.getBackground());
        descriptionArea.setFont(iconLabel.getFont().deriveFont(12f));

        buyButton.setText(strings[3]);
        buyButton.setFont(buyButton.getFont().deriveFont(Font.BOLD));

        activationKeyLabel.setText(strings[6]);

        emailLabel.setText(strings[5]);

        noteLabel.setText(strings[4]);

        //Set up the activationPanel which will be added to the tab
        activationPanel.setLayout(null);
        activationPanel.add(titleLabel);
        activationPanel.add(descriptionArea);
        activationPanel.add(activationKeyLabel);
        activationPanel.add(activationKeyField);
        activationPanel.add(buyButton);
        activationPanel.add(emailLabel);
        activationPanel.add(emailField);
        activationPanel.add(noteLabel);

        cancelButton.setBounds(new Rectangle(115, 420, 120, 23));
        submitButton.setBounds(new Rectangle(245, 420, 120, 23));
        newProfileTitleLabel.setBounds(5, 0, 350, 30);
        newProfileTitleLabel.setFont(newProfileTitleLabel.getFont().deriveFont(Font.BOLD, 16f));
        newProfileTitleLabel.setText(strings[2]);
        newProfileDescriptionArea.setBounds(5, 30, 350, 60);
        newProfileDescriptionArea.setFont(iconLabel.getFont().deriveFont(16f));
        newProfileDescriptionArea.setText(strings[12]);
        newProfileDescriptionArea.setEditable(false);
        newProfileDescriptionArea.setLineWrap(true);
        newProfileDescriptionArea.setWrapStyleWord(true);
        newProfileDescriptionArea.setBackground(iconLabel.getBackground());
        newProfileNoteArea.setBounds(5, 90, 250, 70);
        newProfileNoteArea.setText(strings[15]);
        newProfileNoteArea.setEditable(false);
        newProfileNoteArea.setLineWrap(true);
        newProfileNoteArea.setWrapStyleWord(true);
        newProfileNoteArea.setBackground(iconLabel.getBackground());
        newProfileNoteArea.setFont(iconLabel.getFont().deriveFont(Font.ITALIC));
        advancedSettingsButton.setBounds(100, 160, 170, 23);
        advancedSettingsButton.setText(strings[0]);

        newProfilePanel.setLayout(null);
        newProfilePanel.add(newProfileTitleLabel);
        newProfilePanel.add(newProfileDescriptionArea);
        newProfilePanel.add(newProfileNoteArea);
        newProfilePanel.add(advancedSettingsButton);

        tabbedPane.setBounds(new Rectangle(0, 100, 375, 310));
        tabbedPane.setTabPlacement(JTabbedPane.TOP);
        tabbedPane.setTabLayoutPolicy(JTabbedPane.WRAP_TAB_LAYOUT);
        tabbedPane.setFont(tabbedPane.getFont().deriveFont(Font.BOLD));
        tabbedPane.add(activationPanel, strings[11]);
        tabbedPane.add(newProfilePanel, strings[10]);

        cancelButton.setText(strings[16]);

        submitButton.setText(strings[8]);
        submitButton.setEnabled(false);

        getContentPane().setLayout(null);
        getContentPane().add(iconLabel);
        getContentPane().add(tabbedPane);
        getContentPane().add(submitButton);
        getContentPane().add(cancelButton);

        buyButton.addActionListener(new CreateProfileActionListener(this));

        activationKeyField.getDocument().addDocumentListener(new CreateProfileDocumentListener(this));

        emailField.getDocument().addDocumentListener(new CreateProfileFieldListener(this));

        advancedSettingsButton.addActionListener(new CreateProfileButtonListener(this));

        submitButton.addActionListener(new CreateProfileFirstActionListener(this));

        cancelButton.addActionListener(new CreateProfileSecondActionListener(this));
    }

    private void openWebsite(ActionEvent e) {
        BareBonesBrowserLaunch.openURL(strings[25]);
    }

    private void openAdvancedSettings(ActionEvent e) {
        (new AdvancedSettingsDlg()).setVisible(true);
    }

    private void onCancel(ActionEvent evt) {
        dialogResult = false;
        closeDialog(false);
    }

    private void onSubmit(ActionEvent evt) {
        //Save the email and activation key temporarily in case it needs to be used again.
        profile.setMainEmail(emailField.getText());
        profile.setDevPayActivationKey(activationKeyField.getText().trim());

        if (profile.getDevPayActivationKey().isEmpty()) {
            //If the DevPay activation key was not specified then that means the
            //user wants to create a non-DevPay (classic) profile so
            //that's what is done here.
            try {

                profile.setDbKey(Miscellaneous.GenerateDbKey());

                saveProfile();

                closeDialog(true);
            } catch (CryptographyException e) {
                ErrorDialog.showDialog(strings[26], e);
            }

        } else {
            //the user entered a DevPay activation key so
            //use the IsProfileExists web service call
            //to see if a profile already exists.
            ServerProcessingDlg spDlg = new ServerProcessingDlg(new CreateProfileProfileExistsListener(this));
            spDlg.setTaskInfo(
                    new IsProfileExistsInfo(
                    RzProperties.getDefaultInstance().getStringProperty(strings[24]),
                    profile.getMainEmail(),
                    profile.getDevPayActivationKey()));
            spDlg.RunTask();
        }
    }

    public void OnIsProfileExistsCompleted(Object result) {
        cyrodor.web.service.Profile returnValue = (cyrodor.web.service.Profile) result;

        if (returnValue == null) {
            JOptionPane.showMessageDialog(null, strings[28]);
            return;
        }

        if (returnValue.getErrorCode().intValue() == 0) {
            profile.setDbKey(returnValue.getDbKey());
            profile.setMainEmail(returnValue.getMainEmail());
            profile.setDevPayActivationKey(returnValue.getDevPayActivationKey());
            profile.setDevPayProductCode(returnValue.getDevPayProductCode());
            profile.setDevPayProductToken(returnValue.getDevPayProductToken());
            profile.setDevPayUserToken(returnValue.getDevPayUserToken());
            profile.setDevPayUserAccessKey(returnValue.getDevPayCustomerAccessKey());
            profile.setDevPayUserSecretKey(returnValue.getDevPayCustomerSecretKey());
            profile.setDevPayBucketName(returnValue.getDevPayBucketName());
            profile.setStorageLocation(returnValue.getStorageLocation());

            saveProfile();

            closeDialog(true);
        } else if (returnValue.getErrorCode().intValue() == 1000) {
            //This means that the Profile does not exist so a new one
            //needs to be created.

            //But the Activate Product web call must be called to ensure that
            //the product has really been activated.

            //save the DevPay Product Code and Product Token since it is needed
            //in the Create Profile web call
            profile.setDevPayProductCode(returnValue.getDevPayProductCode());
            profile.setDevPayProductToken(returnValue.getDevPayProductToken());

            //do the call to activate the product
            runActivateProductTask();

        } else {
            JOptionPane.showMessageDialog(null,
                    strings[29] + returnValue.getErrorCode()
                    + strings[20] + returnValue.getErrorMessage()
                    + strings[27]
                    + RzProperties.getDefaultInstance().getStringProperty(strings[18]),
                    strings[30],
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    private void runActivateProductTask() {
        ServerProcessingDlg spDlg = new ServerProcessingDlg(
                new CreateProfileDevPayActivateListener(this));
        spDlg.setTaskInfo(
                new ActivateProductInfo(
                RzProperties.getDefaultInstance().getStringProperty(strings[24]),
                profile.getDevPayActivationKey()));
        spDlg.RunTask();
    }

    public void OnDevPayActivateProductCompleted(Object result) {
        if (result == null) {
            JOptionPane.showMessageDialog(null, strings[17]);
            return;
        }

        //save the DevPay Product Token User Token Key
        //Since they are needed in the Create Profile web call.
        ActivateProductResult apResult = (ActivateProductResult) result;

        profile.setDevPayProductToken(apResult.getProductToken());
        profile.setDevPayUserToken(apResult.getUserToken());
        profile.setDevPayUserAccessKey(apResult.getAwsAccessKeyId());
        profile.setDevPayUserSecretKey(apResult.getSecretAccessKey());
        profile.setStorageLocation(UserPreferences.StorageLocation.US.toString());

        runCreateProfileTask();
    }

    private void runCreateProfileTask() {

        try {
            profile.setDbKey(Miscellaneous.GenerateDbKey());
            profile.setDevPayBucketName(KKeyCert.GenerateBucketName());
        } catch (CryptographyException e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null,
                    strings[23]
                    + RzProperties.getDefaultInstance().getStringProperty(strings[18]));
        }

        if (profile.getDbKey().length() > 0
                && profile.getDevPayBucketName().length() > 0) {
            ServerProcessingDlg spDlg = new ServerProcessingDlg(new CreateProfileWorkListener(this));
            spDlg.setTaskInfo(
                    new CreateProfileInfo(
                    RzProperties.getDefaultInstance().getStringProperty(strings[24]),
                    profile));
            spDlg.RunTask();
        }
    }

    public void OnCreateProfileCompleted(Object result) {

        CreateProfileResult returnValue = (CreateProfileResult) result;

        if (returnValue == null) {

            JOptionPane.showMessageDialog(null,
                    strings[22]
                    + RzProperties.getDefaultInstance().getStringProperty(strings[18])
                    + strings[21]);
            return;
        }

        if (returnValue.getErrorCode() != 0) {
            JOptionPane.showMessageDialog(null,
                    strings[19]
                    + returnValue.getErrorCode()
                    + strings[20]
                    + returnValue.getErrorMessage());
            return;
        }

        saveProfile();

        closeDialog(true);
    }

    private void saveProfile() {

        UserPreferences.saveProfile(profile);
    }

    private void updateSubmitEnabled(DocumentEvent evt) {
        submitButton.setEnabled(Miscellaneous.isEmailAddress(emailField.getText()));
    }

    private void updateSubmitEnabled2(DocumentEvent evt) {
        submitButton.setEnabled(Miscellaneous.isEmailAddress(emailField.getText()));
    }

    private void onWindowClosing(WindowEvent evt) {
        closeDialog(false);
    }

    private void closeDialog(boolean result) {
        this.dialogResult = result;
        setVisible(false);
        dispose();
    }

    @Override
    public void followHyperlink(URL hyperlink, String urlDescription) {
        BareBonesBrowserLaunch.openURL(hyperlink.toString());
    }

    public boolean getDialogResult() {
        return dialogResult;
    }

    public Profile getProfile() {
        return profile;
    }

    // Entry points used by the listener classes of this dialog.
    static void dispatchWindowClosing(CreateProfileDlg dlg, WindowEvent evt) {
        dlg.onWindowClosing(evt);
    }

    static void dispatchOpenWebsite(CreateProfileDlg dlg, ActionEvent evt) {
        dlg.openWebsite(evt);
    }

    static void dispatchUpdateSubmitEnabled(CreateProfileDlg dlg, DocumentEvent evt) {
        dlg.updateSubmitEnabled(evt);
    }

    static void dispatchUpdateSubmitEnabled2(CreateProfileDlg dlg, DocumentEvent evt) {
        dlg.updateSubmitEnabled2(evt);
    }

    static void dispatchOpenAdvancedSettings(CreateProfileDlg dlg, ActionEvent evt) {
        dlg.openAdvancedSettings(evt);
    }

    static void dispatchSubmit(CreateProfileDlg dlg, ActionEvent evt) {
        dlg.onSubmit(evt);
    }

    static void dispatchCancel(CreateProfileDlg dlg, ActionEvent evt) {
        dlg.onCancel(evt);
    }

    private static final String[] strings;

    static {
        String[] encoded = {
            "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", ""
        };
        strings = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            strings[index] = decode(encoded[index]);
        }
    }

    // Reverses the XOR encoding of the string table.
    private static String decode(String value) {
        char[] chars = value.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 111;
                    break;
                case 1:
                    key = 24;
                    break;
                case 2:
                    key = 95;
                    break;
                case 3:
                    key = 107;
                    break;
                default:
                    key = 60;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }
}
