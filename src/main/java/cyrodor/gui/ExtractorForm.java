package cyrodor.gui;

import java.awt.Cursor;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.geom.AffineTransform;
import java.io.File;
import java.util.Calendar;
import java.util.Date;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import cyrodor.aws.S3CheckKodekeyThread;
import cyrodor.aws.S3CreateKKThread;
import cyrodor.aws.S3ListObjectsThread;
import cyrodor.core.Application;
import cyrodor.core.multithread.BrowserThread;
import cyrodor.core.multithread.RzThread;
import cyrodor.core.multithread.TerminateThreadListener;
import cyrodor.core.multithread.WMPThread;
import cyrodor.core.storage.Container;
import cyrodor.core.storage.Entry;
import cyrodor.core.storage.UpdateContainerThread;
import cyrodor.core.util.BareBonesBrowserLaunch;
import cyrodor.core.util.Kodekey;
import cyrodor.core.util.Miscellaneous;
import cyrodor.core.util.Profile;
import cyrodor.core.util.UserPreferences;
import cyrodor.facebook.FacebookAreFriendsThread;
import cyrodor.facebook.FacebookAuthInfo;
import cyrodor.facebook.FacebookGetAccessTokenThread;
import cyrodor.facebook.FacebookGetUserThread;
import cyrodor.gui.components.UpperCaseField;

import org.jets3t.service.model.S3Object;

public class ExtractorForm extends JDialog implements TerminateThreadListener
{
    // DATA MEMBERS
    private Container container = new Container();          // current container
    
    private static final long MILLIS_PER_HOUR = 1 * 60 * 60 * 1000;
    
    private static final String genericErrorMessage;
    private static final String friendsErrorMessage;
    
    private WMPThread player;
    private BrowserThread browser;
    private boolean friends = false;
    
    // GUI COMPONENTS
    private final String bannerResource = decodedStrings[14];
    private JLabel banner = new JLabel();
    private JTextField containerName = new JTextField();
    private JLabel passwordLabel = new JLabel();
    private UpperCaseField passwordField = new UpperCaseField();
    private JButton playButton = new JButton();
    private JButton exitButton = new JButton();
    
    // CONSTRUCTOR
    public ExtractorForm(JFrame parent, Container container) {
        super(parent);
        this.container = container;
        initComponents();
    }
    
    // HELPER METHODS
    private void initComponents() {
        // GUI
        this.addWindowListener(new ExtractorFormWindowOpenedListener(this));
        this.setAlwaysOnTop(true);
        this.setBounds(new Rectangle(0, 0, 310, 270));
        this.setTitle(decodedStrings[28]);
        this.setResizable(false);
        this.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        this.setLocationRelativeTo(null);
        this.getContentPane().setLayout(null);
        this.getContentPane().add(banner);
        this.getContentPane().add(exitButton);
        banner.setText("");
        banner.setBounds(new Rectangle(0, 0, 305, 81));
        banner.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        exitButton.setText(decodedStrings[26]);
        
        // Container name field
        containerName.setBounds(new Rectangle(6, 85, 286, 24));
        containerName.setEditable(false);
        getContentPane().add(containerName);
        
        // Password/Kodekey input
        passwordLabel.setText(decodedStrings[27]);
        passwordLabel.setBounds(10, 115, 280, 21);
        passwordField.setBounds(10, 136, 280, 23);
        
        // PLAY button
        if((container != null) && (container.isBrowserOnlyMode() || container.isProMode())) {
            playButton.setEnabled(false);                                   // disabled until input is typed
            passwordField.getDocument().addDocumentListener(new ExtractorInputListener(this));
            playButton.setText(decodedStrings[24]);
        } else if((container == null) || (container.isScreenerMode()) || container.isKkcertRequired()) {
            playButton.setText(decodedStrings[24]);
        } else {
            passwordField.getDocument().addDocumentListener(new ExtractorFormDocListener(this));
            playButton.setText(decodedStrings[25]);
        }
        playButton.setBounds(new Rectangle(10, 162, 280, 36));
        Font font = playButton.getFont();
        playButton.setFont(font.deriveFont(Font.PLAIN, AffineTransform.getScaleInstance(3, 2)));
        getContentPane().add(passwordLabel);
        getContentPane().add(passwordField);
        getContentPane().add(playButton);
        
        // Exit button
        exitButton.setBounds(new Rectangle(110, 210, 90, 26));
        
        // User input based listeners
        playButton.addActionListener(new ExtractorFormPlayListener(this));
        banner.addMouseListener(new BannerMouseListener(this));
        exitButton.addActionListener(new ExtractorFormExitListener(this));
    }
    
    public void setCustomBanner() {
        banner.setIcon(new ImageIcon(container.getCustomBannerFile().getAbsolutePath()));
    }
    
    public void setOrdinalBanner() {
        banner.setIcon(new ImageIcon(getClass().getResource(bannerResource)));
        banner.invalidate();
    }
    
    public void bannerMouseEntered() {
        if(container != null && container.isHasCustomBannerURL())            // has a custom link!
            this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }
    
    public void bannerMouseClicked() {
        if(container != null && container.isHasCustomBannerURL())            // has a custom link!
            BareBonesBrowserLaunch.openURL(container.getCustomBannerURL());
    }
    
    public void btnExitClicked(ActionEvent evt) { // EXIT LAUNCHER APPLICATION
        exitApplication();
    }
    
    /** 
     * Sets the container to be launched.
     * @param container The container to be launched when the user presses "Play"
     */
    public void setContainer(Container container) {
        this.container = container;
    }
    
    public void loadContainer() {
        containerName.setText(container.getName());
        if(container.isHasCustomHeader() && container.getCustomHeaderText().length() > 0)
            setTitle(container.getCustomHeaderText());   // a new header title
        if(container.isHasCustomBanner())
            setCustomBanner();
        else
            setOrdinalBanner();
    }
    
    public void btnPlayClicked(ActionEvent evt) {
        if(container == null) {
            JOptionPane.showMessageDialog(null, decodedStrings[10]);
            return;
        }
        String password = passwordField.getText();
        if(password.length() == 0) {  // no password/Kodekey typed
            
            // Secure the screeners first
            if(container.isScreenerMode() || container.isKkcertRequired() || container.isProMode()) { // no preview allowed
                JOptionPane.showMessageDialog(null, decodedStrings[13]);
                return;
            }
            // Preview mode
            playPreview();
        } else {    // Password or Kodekey?
            // Check the master passwords before going to S3
            Profile currentProfile = UserPreferences.getCurrentProfile();
            if(container.getMasterPassword().compareTo(password) == 0) {
                Application.debugMessage(decodedStrings[12] + "****" + decodedStrings[11] + container.getRzUID());
                requireCertificateThenPlay();
                return;
            }
            if(currentProfile.getMasterPassword().compareTo(password) == 0) {
                Application.debugMessage(decodedStrings[12] + "****" + decodedStrings[11] + container.getRzUID());
                requireCertificateThenPlay();
                return;
            }
            // Verify the Kodekey online
            verifyKodekey(password);
        }
    }
    
    private boolean verifyFacebookAccess() {
        if(container == null) {
            ErrorDialog.showDialog(genericErrorMessage);
            return false;
        }
        // Check to see if there is a currently selected Facebook login that is valid
        if((Application.theApp.getFacebookAuthInfo() != null) && (Application.theApp.getFacebookAuthInfo().getFbid().length() > 0)) {
            if(container.getEndUserFBID().length() > 0 && container.getEndUserFBID().compareTo(Application.theApp.getFacebookAuthInfo().getFbid()) != 0) {
                ErrorDialog.showDialog(genericErrorMessage);
                return false;
            }
            return true;
        }
        // No login selected yet; try the stored logins
        if(!container.isScreenerMode()) {
        	if(Application.theApp.getFacebookAuthInfo1() != null) {
        		Application.theApp.setFacebookAuthInfo(Application.theApp.getFacebookAuthInfo1());
        	}
        	else if(Application.theApp.getFacebookAuthInfo2() != null) {
        		Application.theApp.setFacebookAuthInfo(Application.theApp.getFacebookAuthInfo2());
        	}
        	else if(Application.theApp.getFacebookAuthInfo3() != null) {
        		Application.theApp.setFacebookAuthInfo(Application.theApp.getFacebookAuthInfo3());
        	}
        	// Accept the stored login if it matches the container's end user (or there is none)
	        if(Application.theApp.getFacebookAuthInfo() != null &&
	        		( (container.getEndUserFBID().length() > 0 && container.getEndUserFBID().compareTo(Application.theApp.getFacebookAuthInfo().getFbid()) == 0) ||
	        		  (container.getEndUserFBID().length() == 0) ) ) {
	            return true;
	        }
        }
        String accessToken = FacebookGetAccessTokenThread.getAccessToken(container.getFacebookApiKey());
        if(accessToken == null) {
            ErrorDialog.showDialog(genericErrorMessage);
            return false;
        }
        FacebookAuthInfo facebookAuthInfo = FacebookGetUserThread.getFacebookAuthInfo(accessToken);
        if(facebookAuthInfo == null) {
            ErrorDialog.showDialog(genericErrorMessage);
            return false;
        }
        if(container.getEndUserFBID().length() > 0 && container.getEndUserFBID().compareTo(facebookAuthInfo.getFbid()) != 0) {
            ErrorDialog.showDialog(genericErrorMessage);
            return false;
        }
        // Non-screener users need at least 17 friends
        if(!container.isScreenerMode() && facebookAuthInfo.getFriendsCount() < 17) {
            ErrorDialog.showDialog(friendsErrorMessage);
            return false;
        }
        // Query Facebook to find out if friends with publisher
        friends = FacebookAreFriendsThread.areFriends(accessToken, facebookAuthInfo.getFbid(), container.getFacebookUserId());
        if(container.isScreenerMode() && !friends) {
            ErrorDialog.showDialog(genericErrorMessage);
            return false;
        }
        Application.theApp.setFacebookAuthInfo(facebookAuthInfo);
        return true;
    }
    
    private void verifyKodekey(String password) {
        Date awsTime;
        
        Kodekey.Type kkType = Kodekey.getKKType(password);
        S3CheckKodekeyThread kodekeyThread = new S3CheckKodekeyThread(container, password);
        kodekeyThread.start();
        try {
            kodekeyThread.join(1000 * 10);  // 10 seconds
        } catch(InterruptedException ex) {
            // continue processing
        }
        if(kodekeyThread.getResult() != RzThread.Result.Completed) {
            ErrorDialog.showDialog(genericErrorMessage);
            return;
        }
        String fbidKodekey = null;
        if(kkType == Kodekey.Type.MembershipNoFB)
            requireCertificateThenPlay();
        
        Date kkInUseDate = null;
        if(kkType == Kodekey.Type.RentalNoFB) {
            S3ListObjectsThread objectsThread = new S3ListObjectsThread(container, password);
            objectsThread.start();
            try {
                objectsThread.join(1000 * 10);  // 10 seconds
            } catch(InterruptedException ex) {
                // continue processing
            }
            if(objectsThread.getResult() != RzThread.Result.Completed) {
                ErrorDialog.showDialog(genericErrorMessage);
                return;
            }
            S3Object[] s3Objects = objectsThread.getS3Objects();
            if((s3Objects == null) || (s3Objects.length == 0)) {
                ErrorDialog.showDialog(genericErrorMessage);
                return;
            }
            if(s3Objects.length == 1)  { // first time in use
                fbidKodekey = new String(password) + decodedStrings[3] + Calendar.getInstance().getTimeInMillis();
                if(!S3CreateKKThread.createKK(container, fbidKodekey)) {
                    ErrorDialog.showDialog(decodedStrings[0]);
                    return;
                }
                awsTime = Miscellaneous.getAWSTime();
                kkInUseDate = awsTime;
            } else {  // has been used before
                for(S3Object s3Object : s3Objects) {
                    if(s3Object.getKey().contains(decodedStrings[3])) {
                        kkInUseDate = s3Object.getLastModifiedDate();
                        break;
                    }
                }
            }
        } else {
            S3ListObjectsThread objectsThread = new S3ListObjectsThread(container, password);
            objectsThread.start();
            try {
                objectsThread.join(1000 * 10);  // 10 seconds
            } catch(InterruptedException ex) {
                // continue processing
            }
            if(objectsThread.getResult() != RzThread.Result.Completed) {
                ErrorDialog.showDialog(genericErrorMessage);
                return;
            }
            S3Object[] s3Objects = objectsThread.getS3Objects();
            if((s3Objects == null) || (s3Objects.length == 0)) {
                ErrorDialog.showDialog(genericErrorMessage);
                return;
            }
            // Verify the Facebook login
            if(!verifyFacebookAccess()) return;

            // Look for the Facebook id this Kodekey was first used with
            String fbidStr = "";
            if(s3Objects.length >= 2) {
                for(S3Object s3Object : s3Objects) {
                    if(s3Object.getKey().contains(decodedStrings[7])) {
                        fbidStr = s3Object.getKey().substring(s3Object.getKey().lastIndexOf('-') + 5);
                        if(fbidStr.length() > 0) {
                            kkInUseDate = s3Object.getLastModifiedDate();
                            break;
                        }
                    }
                }
            }
            if(fbidStr.length() == 0) {    // first time use
                fbidKodekey = Container.getFBIDKodekey(password, Application.theApp.getFacebookAuthInfo().getFbid());
                if(!S3CreateKKThread.createKK(container, fbidKodekey)) {
                    ErrorDialog.showDialog(decodedStrings[0]);
                    return;
                }
                awsTime = Miscellaneous.getAWSTime();
                kkInUseDate = awsTime;
            } else if(fbidStr.compareTo(Application.theApp.getFacebookAuthInfo().getFbid()) != 0) { // Facebook ids don't match
                ErrorDialog.showDialog(genericErrorMessage);
                return;
            }
            if(kkType == Kodekey.Type.Purchase) {
                Application.debugMessage(decodedStrings[5] + Application.theApp.getFacebookAuthInfo().getFbid());
                container.setEndUserFBID(Application.theApp.getFacebookAuthInfo().getFbid());
            }
        }
        // Store the Kodekey in the container
        if(kkType != Kodekey.Type.Membership) container.setKodekey(new String(password));
        if(!updateContainer())
            ErrorDialog.showDialog(decodedStrings[1]);
        if(kkType == Kodekey.Type.Purchase || kkType == Kodekey.Type.Membership) {
            Application.debugMessage(decodedStrings[4] + "****");
            requireCertificateThenPlay();
            return;
        }
        // Check whether the Kodekey has expired
        awsTime = Miscellaneous.getAWSTime();
        if(awsTime == null || kkInUseDate == null ) {
            ErrorDialog.showDialog(decodedStrings[9] + new String(password) + decodedStrings[6]);
        } else {
            long nowTime = awsTime.getTime();
            long oldTime = kkInUseDate.getTime();
            long maxHours = Kodekey.getKKExpireHours(new String(password));
            if((nowTime - oldTime) / MILLIS_PER_HOUR < maxHours) {
                requireCertificateThenPlay();
                return;
            }
            ErrorDialog.showDialog(decodedStrings[2] + new String(password) + decodedStrings[8]);
        }
    }
    
    private boolean updateContainer() {
        UpdateContainerThread updateThread = new UpdateContainerThread(container, Application.theApp.getFilePath());
        updateThread.start();
        try {
            updateThread.join();
        } catch(InterruptedException ex) {
            // continue processing
        }
        if(updateThread.getResult() == RzThread.Result.Completed)
            return true;
        return false;
    }
    
    private void requireCertificateThenPlay() {
        // Ask for a Kodekey certificate if the container requires one, otherwise play
        if(container.isKkcertRequired()) {
            KKeyCertDlg dialog = new KKeyCertDlg(container);
            dialog.setVisible(true);
            if(!dialog.getDialogResult()) return;
        }
        playContainer();
    }
    
    private void playPreview() {
        String blockingFileDirectory = System.getenv(decodedStrings[18]) + File.separator + decodedStrings[20] + File.separator + decodedStrings[23];
        File blockingFile = new File(blockingFileDirectory, decodedStrings[19]);
        if(blockingFile.exists()) {
            ErrorDialog.showDialog(decodedStrings[17]);
            return;
        }
        Application.httpServerSetContainer(container);
        player = new WMPThread(container.getEntriesAsArray(), 30);
        if(container.getBrowserUrl().length() > 0) {
            player.setWidthFactor(0.34f);
            String browserUrl = container.getBrowserUrl();
    		if(container.getKodekey() != null)
    			browserUrl = browserUrl.replace(decodedStrings[16], container.getKodekey());
            if(Application.theApp.getFacebookAuthInfo() != null)
                browserUrl = browserUrl.replace(decodedStrings[22], Application.theApp.getFacebookAuthInfo().getFbid());
            browserUrl = browserUrl.replace(decodedStrings[21], container.getRzUID());
        	browser = new BrowserThread(browserUrl, decodedStrings[15]);
            browser.setNoCloseButton(true);
            browser.setWidthFactor(0.66f);
        }
        player.start();
        if(container.getBrowserUrl().length() > 0) browser.start();
        try {
            Thread.sleep(1000);
            setVisible(false);
            player.join();
        } catch(InterruptedException ex) {
           // continue processing
        }
        if(browser != null) browser.closeBrowser();
        Application.httpServerResetContainer();
        setVisible(true);
    }
    
    private void playContainer() {
        String blockingFileDirectory = System.getenv(decodedStrings[18]) + File.separator + decodedStrings[20] + File.separator + decodedStrings[23];
        File blockingFile = new File(blockingFileDirectory, decodedStrings[19]);
        if(blockingFile.exists()) {
            ErrorDialog.showDialog(decodedStrings[17]);
            return;
        }
        
        if(container.isBrowserOnlyMode() && container.getEntries().size() > 0) {
            setVisible(false);
            String url = ((Entry) container.getEntries().get(0)).getUrl();
    		if(container.getKodekey() != null)
    			url = url.replace(decodedStrings[16], container.getKodekey());
            if(Application.theApp.getFacebookAuthInfo() != null)
                url = url.replace(decodedStrings[22], Application.theApp.getFacebookAuthInfo().getFbid());
            url = url.replace(decodedStrings[21], container.getRzUID());
            browser = new BrowserThread(url, decodedStrings[15]);
            browser.setNoCloseButton(false);
            if(container.getBrowserWidth() == -1 && container.getBrowserHeight() == -1) {
                browser.setWidthFactor(-1);
            } else if(container.getBrowserWidth() > 0 && container.getBrowserHeight() > 0) {
                browser.setBrowserWidth(container.getBrowserWidth());
                browser.setBrowserHeight(container.getBrowserHeight());
            } else {    // default size
                browser.setBrowserWidth(1024);
                browser.setBrowserHeight(800);
            }
            browser.setTerminateThreadListener(this);
            browser.start();
            try {
                browser.join();
            } catch(InterruptedException ex) {
               // continue processing
            }
            exitApplication();  // browser closed
            return;
        }
        
        if(container.isScreenerMode()) {
            if(friends) {
                // Serve the container's files through the local HTTP server
                Application.httpServerSetContainer(container);
                player = new WMPThread(container.getEntriesAsArray(), true, Application.theApp.getFacebookAuthInfo().getUserName());
                if(container.getBrowserUrl().length() > 0) {
                    player.setWidthFactor(0.34f);
                    String browserUrl = container.getBrowserUrl();
            		if(container.getKodekey() != null)
            			browserUrl = browserUrl.replace(decodedStrings[16], container.getKodekey());
                    if(Application.theApp.getFacebookAuthInfo() != null)
                        browserUrl = browserUrl.replace(decodedStrings[22], Application.theApp.getFacebookAuthInfo().getFbid());
                    browserUrl = browserUrl.replace(decodedStrings[21], container.getRzUID());
                    browser = new BrowserThread(browserUrl, decodedStrings[15]);
                    browser.setNoCloseButton(true);
                    browser.setWidthFactor(0.66f);
                    player.setTerminateThreadListener(this);
                    browser.setTerminateThreadListener(this);
                }
                player.start();
                if(container.getBrowserUrl().length() > 0) browser.start();
                try {
                    Thread.sleep(1000);
                    setVisible(false);
                    player.join();
                } catch(InterruptedException ex) {
                    // continue processing
                }
                exitApplication();
                return;
            }
            ErrorDialog.showDialog(decodedStrings[29]);
            exitApplication();
            return;
        }
        
        // Serve the container's files through the local HTTP server
        Application.httpServerSetContainer(container);
        player = new WMPThread(container.getEntriesAsArray());
        player.setTerminateThreadListener(this);
        if(container.getBrowserUrl().length() > 0) {
            player.setWidthFactor(0.34f);
            String browserUrl = container.getBrowserUrl();
    		if(container.getKodekey() != null)
    			browserUrl = browserUrl.replace(decodedStrings[16], container.getKodekey());
            if(Application.theApp.getFacebookAuthInfo() != null)
                browserUrl = browserUrl.replace(decodedStrings[22], Application.theApp.getFacebookAuthInfo().getFbid());
            browserUrl = browserUrl.replace(decodedStrings[21], container.getRzUID());
        	browser = new BrowserThread(browserUrl, decodedStrings[15]);
            browser.setNoCloseButton(true);
            browser.setWidthFactor(0.66f);
            browser.setTerminateThreadListener(this);
        }
        player.start();
        if(container.getBrowserUrl().length() > 0) browser.start();
        try {
            Thread.sleep(1000);
            setVisible(false);
            player.join();
        } catch(InterruptedException ex) {
           // continue processing
        }
        exitApplication();
    }
    
    // Public mechanism to stop the player
    public void stopPlayer() {
        if(player != null) {
            player.closeWMP();
            player = null;
        }
        if(browser != null) {
            browser.closeBrowser();
            browser = null;
        }
    }
    
    private void exitApplication() {
        stopPlayer();
        Application.exit();
    }
    
    //Implementation of TerminateThreadListener interface
    @Override
    public void terminated(Thread source) {
        exitApplication();
    }

    // Accessors for the document listeners
    static UpperCaseField getPasswordField(ExtractorForm form) {
        return form.passwordField;
    }

    static JButton getPlayButton(ExtractorForm form) {
        return form.playButton;
    }

    private static final String[] decodedStrings;
    
    static {
        genericErrorMessage = decode("");
        friendsErrorMessage = decode("");
        String[] strings = new String[30];
        strings[0] = decode("");
        strings[1] = decode("");
        strings[2] = decode("");
        strings[3] = decode("");
        strings[4] = decode("");
        strings[5] = decode("");
        strings[6] = decode("");
        strings[7] = decode("");
        strings[8] = decode("");
        strings[9] = decode("");
        strings[10] = decode("");
        strings[11] = decode("");
        strings[12] = decode("");
        strings[13] = decode("");
        strings[14] = decode("");
        strings[15] = decode("");
        strings[16] = decode("");
        strings[17] = decode("");
        strings[18] = decode("");
        strings[19] = decode("");
        strings[20] = decode("");
        strings[21] = decode("");
        strings[22] = decode("");
        strings[23] = decode("");
        strings[24] = decode("");
        strings[25] = decode("");
        strings[26] = decode("");
        strings[27] = decode("");
        strings[28] = decode("");
        strings[29] = decode("");
        decodedStrings = strings;
    }

    // XORs each character with a repeating five-value key
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int pos = 0;
        do {
            int key;
            switch (pos % 5) {
                case 0:
                    key = 59;
                    break;
                case 1:
                    key = 77;
                    break;
                case 2:
                    key = 3;
                    break;
                case 3:
                    key = 116;
                    break;
                default:
                    key = 60;
                    break;
            }
            chars[pos] = (char) (chars[pos] ^ key);
            pos++;
        } while (pos < chars.length);
        return new String(chars).intern();
    }
}
