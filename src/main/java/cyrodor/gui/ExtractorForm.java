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
            playButton.setEnabled(container.getPrice() > 0);                // disabled until input is typed, unless for sale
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
    
    public void setDefaultBanner() {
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
            setDefaultBanner();
    }
    
    public void btnPlayClicked(ActionEvent evt) {
        if(container == null) {
            JOptionPane.showMessageDialog(null, decodedStrings[10]);
            return;
        }
        String password = passwordField.getText();
        if(password.length() == 0) {  // no password/Kodekey typed
            
            // A work for sale is bought, or resold by a partner
            if(container.getPrice() > 0) {
                String[] options = { decodedStrings[30], decodedStrings[31] };
                int choice = JOptionPane.showOptionDialog(this, decodedStrings[32], container.getName(),
                        JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
                if(choice == 1)
                    new PartnershipDlg(container).setVisible(true);
                if(choice != 0) return;
                InputPriceDlg dialog = new InputPriceDlg(container);
                dialog.setVisible(true);
                if(dialog.isPaid()) requireCertificateThenPlay();
                return;
            }
            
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
        } else if(kkType != Kodekey.Type.MembershipNoFB) {    // a MembershipNoFB code needs no Facebook login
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
        if(kkType == Kodekey.Type.Purchase || kkType == Kodekey.Type.Membership || kkType == Kodekey.Type.MembershipNoFB) {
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
        genericErrorMessage = decode("\u006f\u0025\u006a\u0007\u001c\u0058\"\u006d\u0000\u005d\u0052\u0023\u0066\u0006\u001c\u0058\u002c\u006d\u001a\u0053\u004f\u006d\u0061\u0011\u001c\u004b\u0021\u0062\r\u0059\u005f\u006d\u0074\u001d\u0048\u0053\u006d\u0077\u001c\u0055\u0048\u006d\u006f\u001b\u005b\u0052\u0023\u0023\u001b\u004e\u001b\u0026\u006c\u0010\u0059\u0050\u0028\u007a\u005a" /* This container cannot be played with this login or kodekey. */);
        friendsErrorMessage = decode("\u007a\u006d\u0045\u0015\u005f\u005e\u002f\u006c\u001b\u0057\u001b\u002c\u0060\u0017\u0053\u004e\u0023\u0077\u0054\u004b\u0052\u0039\u006b\u0054\u005d\u004f\u006d\u006f\u0011\u005d\u0048\u0039\u0023\u0045\u000b\u001b\u002b\u0071\u001d\u0059\u0055\u0029\u0070\u0054\u0055\u0048\u006d\u006d\u0011\u0059\u005f\u0028\u0067\u005a" /* A Facebook account with at least 17 friends is needed. */);
        String[] strings = new String[33];
        strings[0] = decode("\u006f\u0025\u0066\u0054\u0057\u0054\u0029\u0066\u001f\u0059\u0042\u006d\u0060\u001b\u0049\u0057\u0029\u0023\u001a\u0053\u004f\u006d\u0061\u0011\u001c\u0048\u0039\u006c\u0006\u0059\u005f\u006d\u006c\u001a\u0050\u0052\u0023\u0066\u005a" /* The kodekey could not be stored online. */);
        strings[1] = decode("\u006f\u0025\u0066\u0054\u005f\u0054\u0023\u0077\u0015\u0055\u0055\u0028\u0071\u0054\u005f\u0054\u0038\u006f\u0010\u001c\u0055\"\u0077\u0054\u005e\u005e\u006d\u0076\u0004\u0058\u005a\u0039\u0066\u0010\u0012" /* The container could not be updated. */);
        strings[2] = decode("\u006f\u0025\u0066\u0054\u0057\u0054\u0029\u0066\u001f\u0059\u0042\u006d" /* The kodekey  */);
        strings[3] = decode("\u0016\u0004\u004d\u0027\u0068" /* -INST */);
        strings[4] = decode("\u006b\u0021\u0062\r\u0055\u0055\u002a\u0023\u0003\u0055\u004f\u0025\u0023\u001f\u0053\u005f\u0028\u0068\u0011\u0045\u001b" /* Playing with kodekey  */);
        strings[5] = decode("\u007e\u0023\u0067\u0054\u0049\u0048\u0028\u0071\u0054\u004f\u005e\u0039\u0023\u0000\u0053\u001b" /* End user set to  */);
        strings[6] = decode("\u001b\u002e\u006c\u0001\u0050\u005f\u006d\u006d\u001b\u0048\u001b\u002f\u0066\u0054\u005f\u0053\u0028\u0060\u001f\u0059\u005f\u0077\u0023\u0000\u0054\u005e\u006d\u006c\u001a\u0050\u0052\u0023\u0066\u0054\u004f\u004f\"\u0071\u0015\u005b\u005e\u006d\u0064\u0015\u004a\u005e\u006d\u006d\u001b\u001c\u004f\u0024\u006e\u0011\u0012" /*  could not be checked: the online storage gave no time. */);
        strings[7] = decode("\u0016\u000b\u0041\u003d\u0078" /* -FBID */);
        strings[8] = decode("\u001b\u0025\u0062\u0007\u001c\u005e\u0035\u0073\u001d\u004e\u005e\u0029\u002d" /*  has expired. */);
        strings[9] = decode("\u006f\u0025\u0066\u0054\u0057\u0054\u0029\u0066\u001f\u0059\u0042\u006d" /* The kodekey  */);
        strings[10] = decode("\u0075\"\u0023\u0017\u0053\u0055\u0039\u0062\u001d\u0052\u005e\u003f\u0023\u001d\u004f\u001b\u0021\u006c\u0015\u0058\u005e\u0029\u002d" /* No container is loaded. */);
        strings[11] = decode("\u001b\u002b\u006c\u0006\u001c\u0058\"\u006d\u0000\u005d\u0052\u0023\u0066\u0006\u001c" /*  for container  */);
        strings[12] = decode("\u0076\u002c\u0070\u0000\u0059\u0049\u006d\u0073\u0015\u004f\u0048\u003a\u006c\u0006\u0058\u001b" /* Master password  */);
        strings[13] = decode("\u007a\u006d\u0073\u0006\u0059\u004d\u0024\u0066\u0003\u001c\u0052\u003e\u0023\u001a\u0053\u004f\u006d\u0062\u0018\u0050\u0054\u003a\u0066\u0010\u001c\u005d\"\u0071\u0054\u0048\u0053\u0024\u0070\u0054\u005f\u0054\u0023\u0077\u0015\u0055\u0055\u0028\u0071\u004e\u001c\u005e\u0023\u0077\u0011\u004e\u001b\u0039\u006b\u0011\u001c\u004b\u002c\u0070\u0007\u004b\u0054\u003f\u0067\u0054\u0053\u0049\u006d\u0068\u001b\u0058\u005e\u0026\u0066\r\u0012" /* A preview is not allowed for this container: enter the password or kodekey. */);
        strings[14] = decode("\u0014\u002e\u007a\u0006\u0053\u005f\"\u0071\u005b\u005b\u004e\u0024\u002c\u001d\u0051\u005a\u002a\u0066\u0007\u0013\u0059\u002c\u006d\u001a\u0059\u0049\u0063\u0073\u001a\u005b" /* /cyrodor/gui/images/banner.png */);
        strings[15] = decode("\u0078\u0034\u0071\u001b\u0078\u0054\u003f" /* CyroDor */);
        strings[16] = decode("\u0060\u0006\u004c\u0030\u0079\u0070\u0008\u005a\u0029" /* [KODEKEY] */);
        strings[17] = decode("\u006b\u0021\u0062\r\u005e\u005a\u002e\u0068\u0054\u0055\u0048\u006d\u0061\u0018\u0053\u0058\u0026\u0066\u0010\u001c\u0054\u0023\u0023\u0000\u0054\u0052\u003e\u0023\u0017\u0053\u0056\u003d\u0076\u0000\u0059\u0049\u0063" /* Playback is blocked on this computer. */);
        strings[18] = decode("\u0073\u0002\u004e\u0031" /* HOME */);
        strings[19] = decode("\u004b\u0021\u0062\r\u005e\u005a\u002e\u0068\u005a\u005e\u0057\"\u0060\u001f" /* playback.block */);
        strings[20] = decode("\u0015\u002e\u007a\u0006\u0053\u005f\"\u0071" /* .cyrodor */);
        strings[21] = decode("\u0060\u001f\u0059\u0021\u0075\u007f\u0010" /* [RZUID] */);
        strings[22] = decode("\u0060\u000b\u0041\u003d\u0078\u0066" /* [FBID] */);
        strings[23] = decode("\u0059\u0021\u006c\u0017\u0057" /* block */);
        strings[24] = decode("\u006b\u0021\u0062\r" /* Play */);
        strings[25] = decode("\u006b\u003f\u0066\u0002\u0055\u005e\u003a" /* Preview */);
        strings[26] = decode("\u007e\u0035\u006a\u0000" /* Exit */);
        strings[27] = decode("\u006b\u002c\u0070\u0007\u004b\u0054\u003f\u0067\u0054\u0053\u0049\u006d\u0068\u001b\u0058\u005e\u0026\u0066\r\u0006" /* Password or kodekey: */);
        strings[28] = decode("\u0078\u0034\u0071\u001b\u0078\u0054\u003f" /* CyroDor */);
        strings[29] = decode("\u0062\"\u0076\u0054\u005d\u0049\u0028\u0023\u001a\u0053\u001b\u002b\u0071\u001d\u0059\u0055\u0029\u0023\u001b\u005a\u001b\u0039\u006b\u0011\u001c\u004b\u0038\u0061\u0018\u0055\u0048\u0025\u0066\u0006\u0006\u001b\u0039\u006b\u0011\u001c\u0048\u002e\u0071\u0011\u0059\u0055\u0028\u0071\u0054\u005f\u005a\u0023\u006d\u001b\u0048\u001b\u002f\u0066\u0054\u004c\u0057\u002c\u007a\u0011\u0058\u0015" /* You are no friend of the publisher: the screener cannot be played. */);
        strings[30] = decode("\u0079\u0038\u007a" /* Buy */);
        strings[31] = decode("\u0079\u0028\u0060\u001b\u0051\u005e\u006d\u0062\u0054\u004c\u005a\u003f\u0077\u001a\u0059\u0049" /* Become a partner */);
        strings[32] = decode("\u006f\u0025\u006a\u0007\u001c\u004c\"\u0071\u001f\u001c\u0052\u003e\u0023\u0012\u0053\u0049\u006d\u0070\u0015\u0050\u005e\u0063" /* This work is for sale. */);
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
