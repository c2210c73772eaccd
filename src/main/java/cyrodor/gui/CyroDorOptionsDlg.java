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
        String encoded = "";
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
                            encoded = "";
                            nextCase = 1;
                            continue decode;
                        case 1:
                            target[index] = value;
                            target = table;
                            index = 3;
                            encoded = "";
                            nextCase = 2;
                            continue decode;
                        case 2:
                            target[index] = value;
                            target = table;
                            index = 4;
                            encoded = "";
                            nextCase = 3;
                            continue decode;
                        case 3:
                            target[index] = value;
                            target = table;
                            index = 5;
                            encoded = "";
                            nextCase = 4;
                            continue decode;
                        case 4:
                            target[index] = value;
                            target = table;
                            index = 6;
                            encoded = "";
                            nextCase = 5;
                            continue decode;
                        case 5:
                            target[index] = value;
                            target = table;
                            index = 7;
                            encoded = "";
                            nextCase = 6;
                            continue decode;
                        case 6:
                            target[index] = value;
                            target = table;
                            index = 8;
                            encoded = "";
                            nextCase = 7;
                            continue decode;
                        case 7:
                            target[index] = value;
                            target = table;
                            index = 9;
                            encoded = "";
                            nextCase = 8;
                            continue decode;
                        case 8:
                            target[index] = value;
                            target = table;
                            index = 10;
                            encoded = "";
                            nextCase = 9;
                            continue decode;
                        case 9:
                            target[index] = value;
                            target = table;
                            index = 11;
                            encoded = "";
                            nextCase = 10;
                            continue decode;
                        case 10:
                            target[index] = value;
                            target = table;
                            index = 12;
                            encoded = "";
                            nextCase = 11;
                            continue decode;
                        case 11:
                            target[index] = value;
                            target = table;
                            index = 13;
                            encoded = "";
                            nextCase = 12;
                            continue decode;
                        case 12:
                            target[index] = value;
                            target = table;
                            index = 14;
                            encoded = "";
                            nextCase = 13;
                            continue decode;
                        case 13:
                            target[index] = value;
                            target = table;
                            index = 15;
                            encoded = "";
                            nextCase = 14;
                            continue decode;
                        case 14:
                            target[index] = value;
                            target = table;
                            index = 16;
                            encoded = "";
                            nextCase = 15;
                            continue decode;
                        case 15:
                            target[index] = value;
                            target = table;
                            index = 17;
                            encoded = "";
                            nextCase = 16;
                            continue decode;
                        case 16:
                            target[index] = value;
                            target = table;
                            index = 18;
                            encoded = "";
                            nextCase = 17;
                            continue decode;
                        case 17:
                            target[index] = value;
                            target = table;
                            index = 19;
                            encoded = "";
                            nextCase = 18;
                            continue decode;
                        case 18:
                            target[index] = value;
                            target = table;
                            index = 20;
                            encoded = "";
                            nextCase = 19;
                            continue decode;
                        case 19:
                            target[index] = value;
                            target = table;
                            index = 21;
                            encoded = "";
                            nextCase = 20;
                            continue decode;
                        case 20:
                            target[index] = value;
                            target = table;
                            index = 22;
                            encoded = "";
                            nextCase = 21;
                            continue decode;
                        case 21:
                            target[index] = value;
                            target = table;
                            index = 23;
                            encoded = "";
                            nextCase = 22;
                            continue decode;
                        case 22:
                            target[index] = value;
                            target = table;
                            index = 24;
                            encoded = "";
                            nextCase = 23;
                            continue decode;
                        case 23:
                            target[index] = value;
                            target = table;
                            index = 25;
                            encoded = "";
                            nextCase = 24;
                            continue decode;
                        case 24:
                            target[index] = value;
                            target = table;
                            index = 26;
                            encoded = "";
                            nextCase = 25;
                            continue decode;
                        case 25:
                            target[index] = value;
                            target = table;
                            index = 27;
                            encoded = "";
                            nextCase = 26;
                            continue decode;
                        case 26:
                            target[index] = value;
                            break decode;
                        default:
                            target[index] = value;
                            target = table;
                            index = 1;
                            encoded = "";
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
      /**Заполнение полей*/
    private void populateFields() {
        // get banner info
        bannerFile = new File(UserPreferences.getValue(strings[25]));
        customHeaderText = UserPreferences.getValue(strings[26]);
        customBannerURL = UserPreferences.getValue(strings[27]);
        
        // setup fields
        nameField.setText(container.getName());
        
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
      /**Генерация расположения компонентов и их действий в приложении через методы слушатели*/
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
        
        drmCheckBox.addActionListener(new CyroDorOptionsActionListener(this));
        screenerCheckBox.addActionListener(new CyroDorOptionsToggleListener(this));
        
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
    /**При закрытии окна скрывает и освобождает диалоговое окно*/
    private void closeDialog(WindowEvent e) {
        setVisible(false);
        dispose();
    }
    /**Показать диалог, если что-то изменили, сохранить все это*/
    public void btnBrandingClick(ActionEvent e) {
        BrandingDlg brandingDlg = new BrandingDlg();
        
        brandingDlg.setVisible(true);
        
        if(brandingDlg.getDialogResult()) {
            bannerFile = brandingDlg.getBannerFile();
            customHeaderText = brandingDlg.getCustomHeaderText();
            customBannerURL = brandingDlg.getCustomBannerURL();
        }
    }
     /**Выбор родительского контейнера*/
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
        if(JFileChooser.APPROVE_OPTION != fileChooser.showOpenDialog(parentFrame)) {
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
     /**Сохраняем данные в контейнера*/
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
            
            if(masterPassword.indexOf("") != -1) {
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
         /**Установили чекбоксы*/
        container.setDrmMode(drmCheckBox.isSelected());
        container.setScreenerMode(screenerCheckBox.isSelected());
        container.setKkcertRequired(kkcertCheckBox.isSelected());
        
        generateDeviceVersion = generateDeviceCheckBox.isSelected();
        
        dialogResult = true;
        
        setVisible(false);
        dispose();
    }
    /**Устанавливаем что диалоговое окно не нужно*/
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
    /**Показаван ли URL*/
    private void setBrowserUrlEnabled(boolean enable) {
        if (!enable) {
            browserUrlField.setText("");
        }
        browserUrlField.setEnabled(enable);
    }  
    /** @return true, если диалог подтвержден кнопкой Next*/
    public boolean getDialogResult() {
        return dialogResult;
    }
   /**Если активированна генерация параметра*/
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
