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

    private final String websiteUrl = RzProperties.getDefaultInstance().getStringProperty(strings[25]);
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

        buyButton.addActionListener(new CreateProfileOpenWebsiteListener(this));

        activationKeyField.getDocument().addDocumentListener(new CreateProfileFieldListener(this));

        emailField.getDocument().addDocumentListener(new CreateProfileFieldListener(this));

        advancedSettingsButton.addActionListener(new CreateProfileAdvancedSettingsListener(this));

        submitButton.addActionListener(new CreateProfileSubmitListener(this));

        cancelButton.addActionListener(new CreateProfileCancelListener(this));
    }

    private void openWebsite(ActionEvent e) {
        BareBonesBrowserLaunch.openURL(websiteUrl);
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
            "\u002e\u007c\u0029\n\u0052\u000c\u007d\u003b\u004b\u004f\n\u006c\u002b\u0002\u0052\u0008\u006b\u0071\u0045\u0012" /* Advanced settings... */, "\u002e\u007b\u002b\u0002\u004a\u000e\u006c\u003a\u004b\u005d\u004f\\\u003a\u001d\u006c\u000e\u0061\u007f\u001b\u004e\u0000\u007e\u0036\u0007\u0059" /* Activate a DevPay profile */, "\u002c\u006a\u003a\n\u0048\n\u0038\u003e\u004b\u004c\u001d\u0077\u0039\u0002\u0050\n" /* Create a profile */, "\u002d\u006d\u0026" /* Buy */, "\u0023\u007d\u003e\u001d\u0059\u004f\u006c\u0037\u000e\u001c\u000e\u007b\u002b\u0002\u004a\u000e\u006c\u0036\u0004\u0052\u004f\u0073\u003a\u0012\u001c\n\u0075\u002f\u001f\u0045\u004f\u007e\u0030\u0019\u001c\u000e\u0038\u0039\u0019\u0059\n\u0038\u002f\u0019\u0053\u0009\u0071\u0033\u000e\u0012" /* Leave the activation key empty for a free profile. */, "\u002a\u0035\u0032\n\u0055\u0003\"" /* E-mail: */, "\u002e\u007b\u002b\u0002\u004a\u000e\u006c\u0036\u0004\u0052\u004f\u0073\u003a\u0012\u0006" /* Activation key: */, "\u0040\u007b\u0026\u0019\u0053\u000b\u0077\u002d\u0044\u005b\u001a\u0071\u0070\u0002\u0051\u000e\u007f\u003a\u0018\u0013\u0007\u007d\u003e\u000f\u0059\u001d\u0036\u002f\u0005\u005b" /* /cyrodor/gui/images/header.png */, "\u003c\u006d\u003d\u0006\u0055\u001b" /* Submit */, "\u0040\u007b\u0026\u0019\u0053\u000b\u0077\u002d\u0044\u005b\u001a\u0071\u0070\u0002\u0051\u000e\u007f\u003a\u0018\u0013\u0006\u007b\u0030\u0005\u0012\u001f\u0076\u0038" /* /cyrodor/gui/images/icon.png */, "\u0021\u007d\u0028\u004b\u004c\u001d\u0077\u0039\u0002\u0050\n" /* New profile */,
            "\u002e\u007b\u002b\u0002\u004a\u000e\u006c\u0036\u0004\u0052" /* Activation */, "\u002e\u0038\u0039\u0019\u0059\n\u0038\u002f\u0019\u0053\u0009\u0071\u0033\u000e\u001c\u0004\u007d\u003a\u001b\u004f\u004f\u0061\u0030\u001e\u004e\u004f\u007b\u0030\u0005\u0048\u000e\u0071\u0031\u000e\u004e\u001c\u0038\u0030\u0005\u001c\u001b\u0070\u0036\u0018\u001c\u000c\u0077\u0032\u001b\u0049\u001b\u007d\u002d\u0045" /* A free profile keeps your containers on this computer. */, "\u002e\u0038\u001b\u000e\u004a\u003f\u0079\u0026\u004b\u004c\u001d\u0077\u0039\u0002\u0050\n\u0038\u0034\u000e\u0059\u001f\u006b\u007f\u0000\u0053\u000b\u007d\u0034\u000e\u0045\u001c\u0038\u003e\u0005\u0058\u004f\u0075\u003e\u0018\u0048\n\u006a\u007f\u001b\u005d\u001c\u006b\u0028\u0004\u004e\u000b\u006b\u007f\u0002\u0052\u004f\u0077\u0031\u0007\u0055\u0001\u007d\u007f\u0018\u0048\u0000\u006a\u003e\u000c\u0059\u0041" /* A DevPay profile keeps kodekeys and master passwords in online storage. */, "\u002c\u006a\u003a\n\u0048\n\u0038\u002f\u0019\u0053\u0009\u0071\u0033\u000e" /* Create profile */, "\u003b\u0070\u003a\u004b\u0059\u0042\u0075\u003e\u0002\u0050\u004f\u0079\u003b\u000f\u004e\n\u006b\u002c\u004b\u0052\u000e\u0075\u003a\u0018\u001c\u001b\u0070\u003a\u004b\u004c\u001d\u0077\u0039\u0002\u0050\n\u0036" /* The e-mail address names the profile. */, "\u002c\u0079\u0031\u0008\u0059\u0003" /* Cancel */, "\u003b\u0070\u003a\u004b\u004c\u001d\u0077\u003b\u001e\u005f\u001b\u0038\u003c\u0004\u0049\u0003\u007c\u007f\u0005\u0053\u001b\u0038\u003d\u000e\u001c\u000e\u007b\u002b\u0002\u004a\u000e\u006c\u003a\u000f\u0006\u004f\u006c\u0037\u000e\u001c\u000e\u007b\u002b\u0002\u004a\u000e\u006c\u0036\u0004\u0052\u004f\u0073\u003a\u0012\u001c\u0006\u006b\u007f\u0019\u0059\u0009\u006d\u002c\u000e\u0058\u0041" /* The product could not be activated: the activation key is refused. */, "\u001c\u006d\u002f\u001b\u0053\u001d\u006c\u0071\u001e\u004e\u0003" /* support.url */, "\u003b\u0070\u003a\u004b\u004c\u001d\u0077\u0039\u0002\u0050\n\u0038\u003c\u0004\u0049\u0003\u007c\u007f\u0005\u0053\u001b\u0038\u003d\u000e\u001c\u000c\u006a\u003a\n\u0048\n\u007c\u0065\u004b\u0059\u001d\u006a\u0030\u0019\u001c" /* The profile could not be created: error  */, "\u0055\u0038" /* :  */, "\u0041" /* . */,
            "\u003b\u0070\u003a\u004b\u004f\n\u006a\u0029\u0002\u005f\n\u0038\u003c\u0004\u0049\u0003\u007c\u007f\u0005\u0053\u001b\u0038\u003d\u000e\u001c\u001d\u007d\u003e\u0008\u0054\n\u007c\u0071\u004b\u006f\n\u007d\u007f" /* The service could not be reached. See  */, "\u003b\u0070\u003a\u004b\u004c\u001d\u0077\u0039\u0002\u0050\n\u0038\u0034\u000e\u0045\u004f\u007b\u0030\u001e\u0050\u000b\u0038\u0031\u0004\u0048\u004f\u007a\u003a\u004b\u0051\u000e\u007c\u003a\u0045\u001c\u003c\u007d\u003a\u004b" /* The profile key could not be made. See  */, "\u001c\u007d\u002d\u001d\u0055\u000c\u007d\u0071\u001e\u004e\u0003" /* service.url */, "\r\u006d\u0026\u0045\u0049\u001d\u0074" /* buy.url */, "\u003b\u0070\u003a\u004b\u004c\u001d\u0077\u0039\u0002\u0050\n\u0038\u0034\u000e\u0045\u004f\u007b\u0030\u001e\u0050\u000b\u0038\u0031\u0004\u0048\u004f\u007a\u003a\u004b\u0051\u000e\u007c\u003a\u0045" /* The profile key could not be made. */, "\u004f\u004b\u003a\u000e\u001c" /*  See  */, "\u003b\u0070\u003a\u004b\u004f\n\u006a\u0029\u0002\u005f\n\u0038\u003c\u0004\u0049\u0003\u007c\u007f\u0005\u0053\u001b\u0038\u003d\u000e\u001c\u001d\u007d\u003e\u0008\u0054\n\u007c\u0071" /* The service could not be reached. */, "\u002a\u006a\u002d\u0004\u004e\u004f" /* Error  */, "\u002c\u006a\u003a\n\u0048\n\u0038\u002f\u0019\u0053\u0009\u0071\u0033\u000e" /* Create profile */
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
