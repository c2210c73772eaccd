package cyrodor.gui;

import java.awt.Cursor;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import cyrodor.core.Application;
import cyrodor.core.storage.Container;
import cyrodor.core.util.Profile;
import cyrodor.core.util.UserPreferences;
import cyrodor.facebook.ReadAuthFileThread;
import cyrodor.gui.components.JTextFieldLimit;

public class CyroDorOptionsDlg extends JDialog {
    // variables
    
    private Container container;
    
    private boolean dialogResult = false;
    
    private boolean generateDeviceVersion = false;
    
    private File bannerFile = null;
    private String customHeaderText;
    private String customBannerURL;
    
    private JLabel nameLabel = new JLabel();
    private JTextField nameField = new JTextField();
    private JLabel passwordLabel = new JLabel();
    private JTextField passwordField = new JTextField();
    private JLabel browserUrlLabel = new JLabel();
    private JTextField browserUrlField = new JTextField();
    private JCheckBox drmCheckBox = new JCheckBox();
    private JCheckBox screenerCheckBox = new JCheckBox();
    private JCheckBox kkcertCheckBox = new JCheckBox();
    private JCheckBox generateDeviceCheckBox = new JCheckBox();
    private JButton brandingButton = new JButton();
    private JButton makeChildButton = new JButton();
    private JButton nextButton = new JButton();
    private JButton cancelButton = new JButton();
    
    private static final String[] strings;
    
    // decodes the obfuscated string table
    static {
        String[] table = new String[28];
        String[] target = table;
        int index = 0;
        String encoded = "\u0069\u0075\u0033\u0056\u0054\"\u0079\u0038\u000b\\\u0033\u007f\u0065\u004d\u0056\u0027\u0071\u002f\u0057\u0014\u002f\u0075\u0025\u004a\u0015\u0036\u0078\u002d" /* /cyrodor/gui/images/icon.png */;
        int nextCase = -1;
        decode: while (true) {
            int currentCase = nextCase;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int position = 0;
            int end = length;
            char[] buffer = chars;
            int pending;
            if (length <= 1) {
                pending = 0;
            } else {
                pending = 1;
            }
            while (true) {
                if (pending == 0) {
                    char[] work = buffer;
                    int slot = position;
                    while (true) {
                        char ch = work[slot];
                        int key;
                        switch (position % 5) {
                            case 0:
                                key = 70;
                                break;
                            case 1:
                                key = 22;
                                break;
                            case 2:
                                key = 74;
                                break;
                            case 3:
                                key = 36;
                                break;
                            default:
                                key = 59;
                                break;
                        }
                        work[slot] = (char) (ch ^ key);
                        position++;
                        if (end != 0) {
                            break;
                        }
                        work = buffer;
                        slot = end;
                    }
                    pending = 1;
                    continue;
                }
                if (end <= position) {
                    String value = new String(buffer).intern();
                    switch (currentCase) {
                        case 0:
                            target[index] = value;
                            target = table;
                            index = 2;
                            encoded = "\u0012\u007e\u002f\u0004\u005d\u002f\u007a\u002f\u0004\u0052\u0035\u0036\u0024\u004b\u004f\u0066\u0077\u006a\u0067\u0042\u0034\u0079\u000e\u004b\u0049\u0066\u0075\u0025\u004a\u004f\u0027\u007f\u0024\u0041\u0049\u0068" /* The file is not a CyroDor container. */;
                            nextCase = 1;
                            continue decode;
                        case 1:
                            target[index] = value;
                            target = table;
                            index = 3;
                            encoded = "\u0012\u007e\u002f\u0004\u004b\u0027\u0064\u002f\u004a\u004f\u0066\u0075\u0025\u004a\u004f\u0027\u007f\u0024\u0041\u0049\u0066\u0061\u002b\u0057\u001b\u0028\u0079\u003e\u0004\u0056\u0027\u0072\u002f\u0004\u004c\u002f\u0062\"\u0004\u004f\u002e\u0073\u006a\u0047\u004e\u0034\u0064\u002f\u004a\u004f\u0066\u0066\u0038\u004b\u005d\u002f\u007a\u002f\n" /* The parent container was not made with the current profile. */;
                            nextCase = 2;
                            continue decode;
                        case 2:
                            target[index] = value;
                            target = table;
                            index = 4;
                            encoded = "\u002a\u0077\u0039\u0050\u0078\u0029\u0078\u003e\u0045\u0052\u0028\u0073\u0038\u0062\u0054\u002a\u0072\u002f\u0056" /* lastContainerFolder */;
                            nextCase = 3;
                            continue decode;
                        case 3:
                            target[index] = value;
                            target = table;
                            index = 5;
                            encoded = "\u0012\u007e\u002f\u0004\u0055\u0027\u007b\u002f\u0004\u0056\u0033\u0065\u003e\u0004\u0053\u0027\u0060\u002f\u0004\n\u0066\u0062\u0025\u0004\u000c\u0076\u0036\u0029\u004c\u005a\u0034\u0077\u0029\u0050\u005e\u0034\u0065\u0064" /* The name must have 1 to 70 characters. */;
                            nextCase = 4;
                            continue decode;
                        case 4:
                            target[index] = value;
                            target = table;
                            index = 6;
                            encoded = "\u0012\u007e\u002f\u0004\u0059\u0034\u0079\u003d\u0057\u005e\u0034\u0036\u002b\u0040\u005f\u0034\u0073\u0039\u0057\u001b\u002b\u0063\u0039\u0050\u001b\u002e\u0077\u003c\u0041\u001b\u0027\u0062\u006a\u0049\u0054\u0035\u0062\u006a\u0016\u000e\u0076\u0036\u0029\u004c\u005a\u0034\u0077\u0029\u0050\u005e\u0034\u0065\u0064" /* The browser address must have at most 250 characters. */;
                            nextCase = 5;
                            continue decode;
                        case 5:
                            target[index] = value;
                            target = table;
                            index = 7;
                            encoded = "\u0012\u007e\u002f\u0004\u0056\u0027\u0065\u003e\u0041\u0049\u0066\u0066\u002b\u0057\u0048\u0031\u0079\u0038\u0040\u001b\u002b\u0063\u0039\u0050\u001b\u0028\u0079\u003e\u0004\u0058\u0029\u0078\u003e\u0045\u0052\u0028\u0036\u0039\u0054\u005a\u0025\u0073\u0039\n" /* The master password must not contain spaces. */;
                            nextCase = 6;
                            continue decode;
                        case 6:
                            target[index] = value;
                            target = table;
                            index = 8;
                            encoded = "\u0012\u007e\u002f\u0004\u0056\u0027\u0065\u003e\u0041\u0049\u0066\u0066\u002b\u0057\u0048\u0031\u0079\u0038\u0040\u001b\u002b\u0063\u0039\u0050\u001b\u002e\u0077\u003c\u0041\u001b\u0077\u0036\u003e\u004b\u001b\u0074\u0023\u007c\u0004\u0058\u002e\u0077\u0038\u0045\u0058\u0032\u0073\u0038\u0057\u0015" /* The master password must have 1 to 256 characters. */;
                            nextCase = 7;
                            continue decode;
                        case 7:
                            target[index] = value;
                            target = table;
                            index = 9;
                            encoded = "\u002e\u0062\u003e\u0054\u0001\u0069\u0039" /* http:// */;
                            nextCase = 8;
                            continue decode;
                        case 8:
                            target[index] = value;
                            target = table;
                            index = 10;
                            encoded = "\u0015\u0075\u0038\u0041\u005e\u0028\u0073\u0038\u0004\u0056\u0029\u0072\u002f\u0004\u0055\u0023\u0073\u002e\u0057\u001b\u0000\u0077\u0029\u0041\u0059\u0029\u0079\u0021\u0004\u005a\u0025\u0075\u0025\u0051\u0055\u0032\u0036\u007b\u0004\u004f\u0029\u0036\u0028\u0041\u001b\u0027\u0063\u003e\u004c\u0054\u0034\u007f\u0030\u0041\u005f\u0066\u007f\u0024\u0004\u004f\u002e\u0073\u006a\u0057\u005e\u0032\u0062\u0023\u004a\\\u0035\u0038" /* Screener mode needs Facebook account 1 to be authorized in the settings. */;
                            nextCase = 9;
                            continue decode;
                        case 9:
                            target[index] = value;
                            target = table;
                            index = 11;
                            encoded = "\u007c\u0039\u0065" /* :// */;
                            nextCase = 10;
                            continue decode;
                        case 10:
                            target[index] = value;
                            target = table;
                            index = 12;
                            encoded = "\u000b\u0077\u0021\u0041\u001b\u0025\u007e\u0023\u0048\u005f" /* Make child */;
                            nextCase = 11;
                            continue decode;
                        case 11:
                            target[index] = value;
                            target = table;
                            index = 13;
                            encoded = "\u0002\u0073\u003c\u004d\u0058\u0023\u0036\u003c\u0041\u0049\u0035\u007f\u0025\u004a" /* Device version */;
                            nextCase = 12;
                            continue decode;
                        case 12:
                            target[index] = value;
                            target = table;
                            index = 14;
                            encoded = "\u000b\u0077\u0039\u0050\u005e\u0034\u0036\u003a\u0045\u0048\u0035\u0061\u0025\u0056\u005f\u007c" /* Master password: */;
                            nextCase = 13;
                            continue decode;
                        case 13:
                            target[index] = value;
                            target = table;
                            index = 15;
                            encoded = "\u0005\u0077\u0024\u0047\u005e\u002a" /* Cancel */;
                            nextCase = 14;
                            continue decode;
                        case 14:
                            target[index] = value;
                            target = table;
                            index = 16;
                            encoded = "\u0008\u0073\u0032\u0050" /* Next */;
                            nextCase = 15;
                            continue decode;
                        case 15:
                            target[index] = value;
                            target = table;
                            index = 17;
                            encoded = "\u0002\u0044\u0007" /* DRM */;
                            nextCase = 16;
                            continue decode;
                        case 16:
                            target[index] = value;
                            target = table;
                            index = 18;
                            encoded = "\u0015\u0075\u0038\u0041\u005e\u0028\u0073\u0038" /* Screener */;
                            nextCase = 17;
                            continue decode;
                        case 17:
                            target[index] = value;
                            target = table;
                            index = 19;
                            encoded = "\u0008\u0077\u0027\u0041\u0001" /* Name: */;
                            nextCase = 18;
                            continue decode;
                        case 18:
                            target[index] = value;
                            target = table;
                            index = 20;
                            encoded = "\u0004\u0064\u0025\u0053\u0048\u0023\u0064\u006a\u0071\u0069\n\u002c" /* Browser URL: */;
                            nextCase = 19;
                            continue decode;
                        case 19:
                            target[index] = value;
                            target = table;
                            index = 21;
                            encoded = "\u0005\u006f\u0038\u004b\u007f\u0029\u0064\u006a\u004b\u004b\u0032\u007f\u0025\u004a\u0048" /* CyroDor options */;
                            nextCase = 20;
                            continue decode;
                        case 20:
                            target[index] = value;
                            target = table;
                            index = 22;
                            encoded = "\u002d\u007d\u0029\u0041\u0049\u0032\u0036\u0038\u0041\u004a\u0033\u007f\u0038\u0041\u005f" /* kkcert required */;
                            nextCase = 21;
                            continue decode;
                        case 21:
                            target[index] = value;
                            target = table;
                            index = 23;
                            encoded = "\u0004\u0064\u002b\u004a\u005f\u002f\u0078\u002d\n\u0015\u0068" /* Branding... */;
                            nextCase = 22;
                            continue decode;
                        case 22:
                            target[index] = value;
                            target = table;
                            index = 24;
                            encoded = "\u000b\u0077\u0039\u0050\u005e\u0034\u0036\u003a\u0045\u0048\u0035\u0061\u0025\u0056\u005f\u0066\u003e\u003a\u0056\u0054\u0020\u007f\u0026\u0041\u0012\u007c" /* Master password (profile): */;
                            nextCase = 23;
                            continue decode;
                        case 23:
                            target[index] = value;
                            target = table;
                            index = 25;
                            encoded = "\u0024\u0077\u0024\u004a\u005e\u0034\u0050\u0023\u0048\u005e" /* bannerFile */;
                            nextCase = 24;
                            continue decode;
                        case 24:
                            target[index] = value;
                            target = table;
                            index = 26;
                            encoded = "\u0025\u0063\u0039\u0050\u0054\u002b\u005e\u002f\u0045\u005f\u0023\u0064\u001e\u0041\u0043\u0032" /* customHeaderText */;
                            nextCase = 25;
                            continue decode;
                        case 25:
                            target[index] = value;
                            target = table;
                            index = 27;
                            encoded = "\u0025\u0063\u0039\u0050\u0054\u002b\u0054\u002b\u004a\u0055\u0023\u0064\u001f\u0076\u0077" /* customBannerURL */;
                            nextCase = 26;
                            continue decode;
                        case 26:
                            target[index] = value;
                            break decode;
                        default:
                            target[index] = value;
                            target = table;
                            index = 1;
                            encoded = "\u0005\u007e\u0025\u004b\u0048\u0023\u0036\u003e\u004c\u005e\u0066\u0066\u002b\u0056\u005e\u0028\u0062\u006a\u0047\u0054\u0028\u0062\u002b\u004d\u0055\u0023\u0064" /* Choose the parent container */;
                            nextCase = 0;
                            continue decode;
                    }
                }
                pending = 0;
            }
        }
        strings = table;
    }
    
    public CyroDorOptionsDlg(Container container) {
        this.container = container;
        
        // build GUI
        buildLayout();
        
        // populate fields
        populateFields();
    }
      /**Fills the fields*/
    private void populateFields() {
        // get banner info
        bannerFile = new File(UserPreferences.getValue(strings[25]));
        customHeaderText = UserPreferences.getValue(strings[26]);
        customBannerURL = UserPreferences.getValue(strings[27]);
        
        // setup fields
        nameField.setText(container.getName());
        browserUrlField.setText(container.getBrowserUrl());
        
        // profile
        Profile profile = UserPreferences.getCurrentProfile();
        
        if(profile.getDevPayActivationKey().isEmpty()) {
            passwordField.setText(container.getMasterPassword());
        }
        else  {
            passwordField.setText(profile.getMasterPassword());
            passwordField.setEditable(false);
            passwordLabel.setText(strings[24]);
        }
        
        if(container.isBrowserOnlyMode()) {
            screenerCheckBox.setEnabled(false);
            browserUrlField.setEnabled(false);
            
            return;
        }
        
        drmCheckBox.setSelected(container.isDrmMode());
        
        updateControlStates();
        
        if(!container.isDrmMode()) {
            screenerCheckBox.setSelected(container.isScreenerMode());
            kkcertCheckBox.setSelected(container.isKkcertRequired());
        }
        
        setBrowserUrlEnabled(!container.isScreenerMode());
    }
      /**Lays out the components and joins their actions to the listener methods*/
    private void buildLayout() {
        // window listener
        addWindowListener(new CyroDorOptionsWindowListener(this));
        
        // properties
        setBounds(new Rectangle(0, 0, 605, 205));
        setModal(true);
        setTitle(strings[21]);
        setResizable(false);
        setLocationRelativeTo(null);
        getContentPane().setLayout(null);
        
        // add controls
        getContentPane().add(nameLabel);
        getContentPane().add(nameField);
        getContentPane().add(passwordLabel);
        getContentPane().add(passwordField);
        getContentPane().add(browserUrlLabel);
        getContentPane().add(browserUrlField);
        getContentPane().add(drmCheckBox);
        getContentPane().add(screenerCheckBox);
        getContentPane().add(kkcertCheckBox);
        getContentPane().add(generateDeviceCheckBox);
        getContentPane().add(brandingButton);
        getContentPane().add(makeChildButton);
        getContentPane().add(nextButton);
        getContentPane().add(cancelButton);
        
        // convention name
        nameLabel.setText(strings[19]);
        nameLabel.setBounds(new Rectangle(3, 5, 180, 21));
        nameLabel.setLabelFor(nameField);
        nameLabel.setHorizontalAlignment(JLabel.RIGHT);
        
        // convention name
        nameField.setText("");
        nameField.setBounds(new Rectangle(192, 5, 396, 20));
        
        // password
        passwordLabel.setText(strings[14]);
        passwordLabel.setBounds(new Rectangle(3, 30, 180, 21));
        passwordLabel.setLabelFor(passwordField);
        passwordLabel.setHorizontalAlignment(JLabel.RIGHT);
        
        passwordField.setText("");
        passwordField.setBounds(new Rectangle(192, 30, 396, 20));
        passwordField.setDocument(new JTextFieldLimit(256));
        
        // browser url
        browserUrlLabel.setText(strings[20]);
        browserUrlLabel.setBounds(new Rectangle(3, 55, 180, 21));
        browserUrlLabel.setLabelFor(browserUrlField);
        browserUrlLabel.setHorizontalAlignment(JLabel.RIGHT);
        
        browserUrlField.setText("");
        browserUrlField.setBounds(new Rectangle(192, 55, 396, 20));
        
        // create DRM
        drmCheckBox.setText(strings[17]);
        drmCheckBox.setBounds(new Rectangle(3, 80, 184, 20));
        
        // create screener
        screenerCheckBox.setText(strings[18]);
        screenerCheckBox.setBounds(new Rectangle(192, 80, 100, 20));
        
        // kkcert required
        kkcertCheckBox.setText(strings[22]);
        kkcertCheckBox.setBounds(new Rectangle(300, 80, 278, 20));
        
        // generate device version
        generateDeviceCheckBox.setText(strings[13]);
        generateDeviceCheckBox.setBounds(new Rectangle(3, 105, 184, 20));
        
        drmCheckBox.addActionListener(new CyroDorOptionsDrmListener(this));
        screenerCheckBox.addActionListener(new CyroDorOptionsScreenerListener(this));
        
        // branding
        brandingButton.setText(strings[23]);
        brandingButton.setBounds(new Rectangle(3, 140, 150, 28));
        brandingButton.addActionListener(new CyroDorOptionsBrandingListener(this));
        
        // make child
        makeChildButton.setText(strings[12]);
        makeChildButton.setBounds(new Rectangle(157, 140, 150, 28));
        makeChildButton.addActionListener(new CyroDorOptionsMakeChildListener(this));
        
        // next button/cancel button
        nextButton.setText(strings[16]);
        nextButton.setBounds(new Rectangle(372, 140, 106, 28));
        nextButton.addActionListener(new CyroDorOptionsNextListener(this));
        
        cancelButton.setText(strings[15]);
        cancelButton.setBounds(new Rectangle(482, 140, 106, 28));
        cancelButton.addActionListener(new CyroDorOptionsCancelListener(this));
    }
    /**On closing, hides and disposes the dialog*/
    private void closeDialog(WindowEvent e) {
        setVisible(false);
        dispose();
    }
    /**Shows the dialog; if anything was changed, saves it all*/
    public void btnBrandingClick(ActionEvent e) {
        BrandingDlg brandingDlg = new BrandingDlg();
        
        brandingDlg.setVisible(true);
        
        if(brandingDlg.getDialogResult()) {
            bannerFile = brandingDlg.getBannerFile();
            customHeaderText = brandingDlg.getCustomHeaderText();
            customBannerURL = brandingDlg.getCustomBannerURL();
        }
    }
     /**Chooses the parent container*/
    public void btnMakeChildClick(ActionEvent e) {
        JFrame parentFrame = new JFrame();
        
        parentFrame.setIconImage(
            parentFrame.getToolkit().getImage(getClass().getResource(strings[0]))
        );
        
        parentFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        
        // create file chooser
        JFileChooser fileChooser =
            new JFileChooser(UserPreferences.getValue(strings[4]));
        
        fileChooser.setDialogTitle(strings[1]);
        fileChooser.setFileFilter(Container.getCustomFileFilter());
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fileChooser.setMultiSelectionEnabled(false);
        
        // select file
        int response = fileChooser.showOpenDialog(parentFrame);
        parentFrame.dispose();
        if(JFileChooser.APPROVE_OPTION != response) {
            return;
        }
        
        // load parent container
        Container parentContainer =
            Application.loadContainer(fileChooser.getSelectedFile().getAbsolutePath());
        
        if(parentContainer == null) {
            ErrorDialog.showDialog(strings[2]);
            return;
        }
        
        // ensure that container is owned by same creator
        if(!matchesProfile(parentContainer)) {
            ErrorDialog.showDialog(strings[3]);
            return;
        }
        
        // set parent container
        container.setRzUID(parentContainer.getRzUID());
    }
   /**Checks that the container was created with the current profile's keys*/
    private boolean matchesProfile(Container parentContainer) {
        Profile profile = UserPreferences.getCurrentProfile();
        
        return parentContainer.getCreatorDbKey().compareTo(profile.getDbKey()) == 0
            && parentContainer.getDevPayAccessKey().compareTo(profile.getDevPayUserAccessKey()) == 0
            && parentContainer.getDevPaySecretKey().compareTo(profile.getDevPayUserSecretKey()) == 0
            && parentContainer.getDevPayProductToken().compareTo(profile.getDevPayProductToken()) == 0
            && parentContainer.getDevPayUserToken().compareTo(profile.getDevPayUserToken()) == 0;
    }
     /**Saves the data into the container*/
    public void btnNextClick(ActionEvent e) {
        String conventionName = nameField.getText();
        
        if(conventionName.length() <= 0 || conventionName.length() > 70) {
            JOptionPane.showMessageDialog(null, strings[5]);
            return;
        }
        
        container.setName(conventionName);
        
        String browserUrl = browserUrlField.getText();
        
        if(browserUrl.length() > 0) { 
            if(browserUrl.indexOf(strings[11]) < 0)
                browserUrl = strings[9] + browserUrl;
            
            if(browserUrl.length() > 250) {
                JOptionPane.showMessageDialog(null, strings[6]);
                return;
            }
        }
        
        container.setBrowserUrl(browserUrl);
        
        if(drmCheckBox.isSelected()) {
            container.setDrmMode(true);
            container.setScreenerMode(false);
            container.setKkcertRequired(false);
            container.setMasterPassword("");
            container.setCustomBannerFile(null);
            container.setHasCustomBanner(false);
            
            dialogResult = true;
            
            setVisible(false);
            dispose();
            
            return;
        }
        
        if(UserPreferences.getCurrentProfile().getDevPayActivationKey().isEmpty()) {
            String masterPassword = passwordField.getText();
            
            if(masterPassword.length() <= 0 || masterPassword.length() > 256) {
                JOptionPane.showMessageDialog(null, strings[8]);
                return;
            }
            
            if(masterPassword.indexOf(" ") != -1) {
                JOptionPane.showMessageDialog(null, strings[7]);
                return;
            }
            
            container.setMasterPassword(masterPassword);
        }
        
        if(screenerCheckBox.isSelected() && 
          !ReadAuthFileThread.isAuthFileExists(1)) {
            ErrorDialog.showDialog(strings[10]);
            return;
        }
        
        if(bannerFile != null && bannerFile.exists()) {
            container.setCustomBannerFile(bannerFile);
            container.setHasCustomBanner(true);
        }
        
        if(customHeaderText != null && customHeaderText.length() > 0) {
            container.setCustomHeaderText(customHeaderText);
            container.setHasCustomHeader(true);
        }

        if(customBannerURL != null && customBannerURL.length() > 0) {
            container.setCustomBannerURL(customBannerURL);
            container.setHasCustomBannerURL(true);
        }
         /**Sets the check boxes*/
        container.setDrmMode(drmCheckBox.isSelected());
        container.setScreenerMode(screenerCheckBox.isSelected());
        container.setKkcertRequired(kkcertCheckBox.isSelected());
        
        generateDeviceVersion = generateDeviceCheckBox.isSelected();
        
        dialogResult = true;
        
        setVisible(false);
        dispose();
    }
    /**Marks the dialog as no longer needed*/
    public void btnCancelClick(ActionEvent e) {
        dialogResult = false;
        
        setVisible(false);
        dispose();
    }

    private void updateControlStates() {
        boolean drmEnabled = drmCheckBox.isSelected();
        
        if (drmEnabled) {
            screenerCheckBox.setSelected(false);
            kkcertCheckBox.setSelected(false);
        }

        setBrowserUrlEnabled(!screenerCheckBox.isSelected());
        
        passwordField.setEnabled(!drmEnabled);
        brandingButton.setEnabled(!drmEnabled);
        screenerCheckBox.setEnabled(!drmEnabled
                && !UserPreferences.getCurrentProfile().getDevPayActivationKey().isEmpty());
        kkcertCheckBox.setEnabled(!drmEnabled
                && !UserPreferences.getCurrentProfile().getDevPayActivationKey().isEmpty());
    }
    /**Whether the URL is shown*/
    private void setBrowserUrlEnabled(boolean enable) {
        if (!enable) {
            browserUrlField.setText("");
        }
        browserUrlField.setEnabled(enable);
    }  
    /** @return true if the dialog was confirmed with Next*/
    public boolean getDialogResult() {
        return dialogResult;
    }
   /**Whether generating the option is enabled*/
    public boolean isGenerateDeviceVersion() {
        return generateDeviceVersion;
    }

    // accessors for the listener classes
    static void closeDialogFor(CyroDorOptionsDlg dlg, WindowEvent e) {
        dlg.closeDialog(e);
    }

    static JTextField getNameField(CyroDorOptionsDlg dlg) {
        return dlg.nameField;
    }

    static void updateControlStatesFor(CyroDorOptionsDlg dlg) {
        dlg.updateControlStates();
    }

    static JCheckBox getScreenerCheckBox(CyroDorOptionsDlg dlg) {
        return dlg.screenerCheckBox;
    }

    static void setBrowserUrlEnabledFor(CyroDorOptionsDlg dlg, boolean enable) {
        dlg.setBrowserUrlEnabled(enable);
    }
}
