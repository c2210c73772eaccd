package cyrodor.gui;

import java.awt.Cursor;
import java.awt.FileDialog;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Random;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.ProgressMonitor;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import cyrodor.core.multithread.RzThread;
import cyrodor.core.storage.Container;
import cyrodor.core.storage.ContainerTask;
import cyrodor.core.storage.ContainerTask.Operation;
import cyrodor.core.storage.UpdateContainerThread;
import cyrodor.core.util.CurrencyUtils;
import cyrodor.core.util.Miscellaneous;
import cyrodor.core.util.Miscellaneous.OS;
import cyrodor.core.util.RzProperties;
import cyrodor.core.util.UserPreferences;
import cyrodor.gui.components.CustomFileChooser;
import cyrodor.gui.components.CustomFileFilter;
import cyrodor.web.service.AffiliateRZResult;
import cyrodor.web.service.GetAffiliatePaymentResult;
import cyrodor.web.servicetaskinfo.AffiliateRZInfo;
import cyrodor.web.servicetaskinfo.GetAffiliatePaymentInfo;

import org.jets3t.service.io.BytesProgressWatcher;
import org.jets3t.service.multithread.CancelEventTrigger;
import org.jets3t.service.multithread.ThreadWatcher;
import org.jets3t.service.utils.ByteFormatter;
import org.jets3t.service.utils.TimeFormatter;

public class PartnershipDlg extends JDialog
{
    private boolean dialogResult = false;
    private String  payPalEmail  = null;

    private ProgressMonitor progressMonitor;

    private Container          sourceContainer      = null;
    private Container          destinationContainer = null;
    private Random             random;
    private final ByteFormatter byteFormatter     = new ByteFormatter();

    private final TimeFormatter timeFormatter     = new TimeFormatter();

    private final SimpleDateFormat dateFormat        = new SimpleDateFormat(strings[7]);
    private NumberFormat numberFormat;

    private ProgressDialog progressDialog = null;

    private JLabel     iconLabel     = new JLabel();
    private JLabel     messageLabel  = new JLabel();
    private JTextField priceField    = new JTextField();
    private JLabel     emailLabel    = new JLabel();
    private JTextField emailField    = new JTextField();
    private JLabel     infoLabel     = new JLabel();
    private JTextField urlField      = new JTextField();
    private JButton    copyUrlButton = new JButton();
    private JButton    saveButton    = new JButton();
    private JButton    cancelButton  = new JButton();

    //-----------------------------------------------------------------------------

    private static final String[] strings;
    
    static {
        // Encoded string table, decoded once when the class is loaded.
        String[] encoded = {
            "\u0011" /* / */, "\u0011\u0031\u0069\u007c\u0019\u0052\u003a\u0067\u006f\u0048\u0058\u003c\u006a\u006e\u004a" /* /download?file= */, "\u0049\u0030\u0064\u0078\u001e\u004a\u0030\u0028\u007e\u0005\u0052" /* website.url */, "", "\u006b\u0001\u0040\u0026\u004f" /* UTF-8 */, "\u004d\u0020\u0076\u007b\u0018\u004c\u0021\u0028\u007e\u0005\u0052" /* support.url */, "\u006a\u003d\u0063\u002b\u0016\u0058\u0033\u006f\u0067\u001e\u005f\u0021\u0063\u002b\u0014\u0051\u0025\u007f\u002b\u0014\u0051\u0020\u006a\u006f\u0057\u0050\u003a\u0072\u002b\u0015\u005b\u0075\u0075\u006a\u0001\u005b\u0031\u0028\u002b\u0024\u005b\u0030\u0026" /* The affiliate copy could not be saved. See  */, "\u0047\u002c\u007f\u0072\u005a\u0073\u0018\u002b\u006f\u0013" /* yyyy-MM-dd */, "\u0012\u0075\u0072\u0062\u001a\u005b\u0075\u006a\u006e\u0011\u004a\u006f\u0026" /* , time left:  */, "\u0011\u0026" /* /s */,
            "\u0004\u0075" /* :  */, "\u006a\u003d\u0063\u002b\u0004\u005b\u0027\u0070\u0062\u0014\u005b\u0075\u0065\u0064\u0002\u0052\u0031\u0026\u0065\u0018\u004a\u0075\u0064\u006e\u0057\u004c\u0030\u0067\u0068\u001f\u005b\u0031\u0028\u002b\u0024\u005b\u0030\u0026" /* The service could not be reached. See  */, "\u007b\u0027\u0074\u0064\u0005\u001e" /* Error  */, "\u006e\u0034\u0074\u007f\u0019\u005b\u0027\u0075\u0063\u001e\u004e" /* Partnership */, "\u0010\u0075\u0055\u006e\u0012\u001e" /* . See  */, "\u006a\u003c\u006b\u006e\u0057\u0052\u0030\u0060\u007f\u004d\u001e" /* Time left:  */, "\u001e\u003a\u0060\u002b" /*  of  */, "\u0012\u0075" /* ,  */, "\u006d\u0034\u0070\u0062\u0019\u0059\u0075\u0072\u0063\u0012\u001e\u0034\u0060\u006d\u001e\u0052\u003c\u0067\u007f\u0012\u001e\u0036\u0069\u007b\u000e" /* Saving the affiliate copy */, "\u0052\u0034\u0075\u007f\u0034\u0051\u003b\u0072\u006a\u001e\u0050\u0030\u0074\u004d\u0018\u0052\u0031\u0063\u0079" /* lastContainerFolder */,
            "\u007d\u002c\u0074\u0064\u0033\u0051\u0027\u0026\u0068\u0018\u0050\u0021\u0067\u0062\u0019\u005b\u0027" /* CyroDor container */, "\u0011\u0036\u007f\u0079\u0018\u005a\u003a\u0074\u0024\u0010\u004b\u003c\u0029\u0062\u001a\u005f\u0032\u0063\u0078\u0058\u0057\u0036\u0069\u0065\u0059\u004e\u003b\u0061" /* /cyrodor/gui/images/icon.png */, "\u006e\u0034\u0074\u007f\u0019\u005b\u0027\u0075\u0063\u001e\u004e" /* Partnership */, "\u006e\u0034\u007f\u005b\u0016\u0052\u0075\u0063\u0026\u001a\u005f\u003c\u006a\u0031" /* PayPal e-mail: */, "\u007d\u0034\u0068\u0068\u0012\u0052" /* Cancel */, "\u006e\u0027\u006f\u0068\u0012\u001e\u003a\u0060\u002b\u0003\u0056\u0030\u0026\u0064\u0005\u0057\u0032\u006f\u0065\u0016\u0052\u006f" /* Price of the original: */, "\u006a\u003d\u0063\u002b\u001b\u0057\u003b\u006d\u002b\u0011\u0051\u0027\u0026\u0072\u0018\u004b\u0027\u0026\u0069\u0002\u0047\u0030\u0074\u0078\u004d" /* The link for your buyers: */, "\u006d\u0034\u0070\u006e" /* Save */, "\u0011\u0036\u007f\u0079\u0018\u005a\u003a\u0074\u0024\u0010\u004b\u003c\u0029\u0062\u001a\u005f\u0032\u0063\u0078\u0058\u0056\u0030\u0067\u006f\u0012\u004c\u007b\u0076\u0065\u0010" /* /cyrodor/gui/images/header.png */, "\u007d\u003a\u0076\u0072" /* Copy */
        };
        String[] decoded = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++)
        {
            char[] chars = encoded[index].toCharArray();
            for (int pos = 0; pos < chars.length; pos++)
            {
                int key;
                switch (pos % 5)
                {
                case 0:  key = 62;  break;
                case 1:  key = 85;  break;
                case 2:  key = 6;   break;
                case 3:  key = 11;  break;
                default: key = 119; break;
                }
                chars[pos] = (char)(chars[pos] ^ key);
            }
            decoded[index] = new String(chars).intern();
        }
        strings = decoded;
    }

    //-----------------------------------------------------------------------------

    public PartnershipDlg(Container sourceContainerVal) 
    {
        random    = new Random(System.currentTimeMillis());
        sourceContainer      = sourceContainerVal;
        destinationContainer = new Container(sourceContainer);

        numberFormat = CurrencyUtils.getCurrencyFormat(sourceContainer.getCurrencyCode());
        
        initLayout();

        // Get price for container.
        ServerProcessingDlg proc = new ServerProcessingDlg(new PartnershipAffiliatePaymentListener(this));
        proc.setTaskInfo(new GetAffiliatePaymentInfo(sourceContainer.getServiceUrl(), 
                                                     sourceContainer.getOriginalRzUID()));
        proc.RunTask();
    }

    //-----------------------------------------------------------------------------

    //----------------------------------------------
    // Event handlers.
    //----------------------------------------------

    //-----------------------------------------------------------------------------

    public void btnCopyURLClicked(ActionEvent event)
    {
        Clipboard cb = Toolkit.getDefaultToolkit().getSystemClipboard();
        cb.setContents(new StringSelection(urlField.getText()), null);
    }

    //-----------------------------------------------------------------------------

    // "OK" Button Clicked.
    public void btnOKClicked(ActionEvent event)
    {
        File chosenFile = null;

        String selectedContainerDir = UserPreferences.getValue(strings[19]);
        if (Miscellaneous.getOS() == OS.MacOS)
        {
            // on macOS use the awt file dialog
            FileDialog fDialog = new FileDialog(this, "", FileDialog.SAVE);
            fDialog.setDirectory(selectedContainerDir);
            fDialog.setVisible(true);

            if (fDialog.getDirectory() != null && fDialog.getFile() != null)
            {
                UserPreferences.putValue(strings[19], 
                                         fDialog.getDirectory());
                chosenFile = new File(fDialog.getDirectory(), fDialog.getFile());
            }
        }
        else
        {
            // Otherwise use the swing file dialog
            JFrame frame = new JFrame();
            frame.setIconImage(frame.getToolkit().getImage(getClass().getResource(strings[21])));
            frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            // Show swing file dialog.
            CustomFileChooser fileChooser = new CustomFileChooser();
            fileChooser.setFileFilter(
                    new CustomFileFilter(
                            destinationContainer.getFileExt(),
                            strings[20]));
            fileChooser.setSelectedFile(
                    new File(
                            "",
                            destinationContainer.getName() + "." + destinationContainer.getFileExt()));
            fileChooser.setCurrentDirectory(new File(selectedContainerDir));

            int returnVal = fileChooser.showSaveDialog(frame);
            frame.dispose();
            if (returnVal == JFileChooser.APPROVE_OPTION)
            {
                UserPreferences.putValue(strings[19], 
                                      fileChooser.getCurrentDirectory()
                                                 .getAbsolutePath());
                chosenFile = fileChooser.getSelectedFile();
            }
        }

        if (chosenFile != null)
        {
            String targetPath = chosenFile.getAbsolutePath();

            if (false == targetPath.endsWith("." + destinationContainer.getFileExt()))
                targetPath += "." + destinationContainer.getFileExt();

            destinationContainer.setFileName(targetPath);
            destinationContainer.setOriginalRzUID(sourceContainer.getOriginalRzUID());
            destinationContainer.setRzUID(Container.generateRzUID(random));

            progressMonitor = new ProgressMonitor(null,
                                                  ContainerTask.getOperationText(Operation.AffiliateContainer),
                                                  strings[18],
                                                  0,
                                                  100);

            ContainerTask saver = new ContainerTask(progressMonitor, 
                                                    new PartnershipSaveAffiliatedListener(this));
            saver.setSourceContainer(sourceContainer);
            saver.setSourceFileName(sourceContainer.getFileName());
            saver.setDestinationContainer(destinationContainer);
            saver.setDestinationFileName(targetPath);
            saver.setPendingOperation(Operation.AffiliateContainer);
            saver.RunTask();
        }
    }

    //-----------------------------------------------------------------------------

    // Container dedicated saved.
    public void onSaveAffiliatedContainerCompleted(Object value)
    {
        progressMonitor.close();

        boolean isSuccess = (Boolean)value;
        if (isSuccess)
            isSuccess = putInformationIntoCopy();
        if (!isSuccess)
        {
            JOptionPane.showMessageDialog(null, 
                                          strings[6]
                                        + RzProperties.getDefaultInstance()
                                                      .getStringProperty(strings[5])); 
        }
        else
        {
            // Record the affiliation of the copy with the service.
            payPalEmail = emailField.getText();
            ServerProcessingDlg proc = new ServerProcessingDlg(new PartnershipAffiliateRZListener(this));
            proc.setTaskInfo(new AffiliateRZInfo(sourceContainer.getServiceUrl(), sourceContainer.getOriginalRzUID(),
                                                 destinationContainer.getRzUID(), payPalEmail));
            proc.RunTask();
        }
    }

    //-----------------------------------------------------------------------------

    // The task wrote the copy's information: the copy takes the original's body, with that information in it.
    private boolean putInformationIntoCopy()
    {
        String targetPath = destinationContainer.getFileName();
        try
        {
            File information = File.createTempFile(destinationContainer.getRzUID(), null);
            information.deleteOnExit();
            Files.move(Paths.get(targetPath), information.toPath(), StandardCopyOption.REPLACE_EXISTING);
            destinationContainer.setFileName(information.getAbsolutePath());
            Files.copy(Paths.get(sourceContainer.getBodyFilePath()), Paths.get(targetPath), StandardCopyOption.REPLACE_EXISTING);
        }
        catch (IOException e)
        {
            return false;
        }
        UpdateContainerThread update = new UpdateContainerThread(destinationContainer, targetPath);
        update.start();
        try
        {
            update.join();
        }
        catch (InterruptedException e)
        {
            // continue processing
        }
        destinationContainer.setFileName(targetPath);
        return update.getResult() == RzThread.Result.Completed;
    }

    //-----------------------------------------------------------------------------

    // Server answer to the affiliation request.
    public void onAffiliateRZCompleted(Object value)
    {
        if (null == value)
        {
            JOptionPane.showMessageDialog(null, 
                                          strings[11]
                                        + RzProperties.getDefaultInstance()
                                                      .getStringProperty(strings[5]), 
                                          strings[13], 
                                          JOptionPane.ERROR_MESSAGE);
            return;
        }
        
        AffiliateRZResult result = (AffiliateRZResult)value;
        
        if (0 != result.getErrorCode())
        {
            JOptionPane.showMessageDialog(null, 
                                          strings[12]
                                        + result.getErrorCode()
                                        + strings[10]
                                        + result.getErrorMessage()
                                        + strings[14]
                                        + RzProperties.getDefaultInstance()
                                                      .getStringProperty(strings[5]), 
                                          strings[13], 
                                          JOptionPane.ERROR_MESSAGE);
        }
        else
        {
            saveButton.setEnabled(false);
            urlField.setText(buildRedirectUrl());
        }
    }

    //-----------------------------------------------------------------------------

    public void btnCancelClicked(ActionEvent event)
    {
        dialogResult = false;

        this.setVisible(false);
        this.dispose();
    }

    //-----------------------------------------------------------------------------

    public void onGetAffiliatePaymentCompleted(String actionValue, Object value)
    {
        if (null == value)
        {
            JOptionPane.showMessageDialog(null, 
                                          strings[11]
                                        + RzProperties.getDefaultInstance()
                                                      .getStringProperty(strings[5]), 
                                          strings[13], 
                                          JOptionPane.ERROR_MESSAGE);
            return;
        }
        
        GetAffiliatePaymentResult result = (GetAffiliatePaymentResult)value;

        if (0 != result.getErrorCode())
        {
            JOptionPane.showMessageDialog(null, 
                                          strings[12]
                                        + result.getErrorCode()
                                        + strings[10]
                                        + result.getErrorMessage()
                                        + strings[14]
                                        + RzProperties.getDefaultInstance()
                                                      .getStringProperty(strings[5]), 
                                          strings[13], 
                                          JOptionPane.ERROR_MESSAGE);
        }
        else
        {
            numberFormat = CurrencyUtils.getCurrencyFormat(result.getCurrencyCode());
            priceField.setText(numberFormat.format(result.getPrice())); 
        }
    }

    //-----------------------------------------------------------------------------
    
    //----------------------------------------------
    // Layout.
    //----------------------------------------------

    private void initLayout()
    {
        addWindowListener(new PartnershipWindowClosingListener(this));

        OS os = Miscellaneous.getOS();

        switch (os) 
		{
        case MacOS:
            setBounds(new Rectangle(0, 0, 350, 300));
            break;

        case Windows:
        case Linux:
            setBounds(new Rectangle(0, 0, 355, 300));
            break;

        default:
            break;
        }
        
        setResizable(false);
        setLocationRelativeTo(null);
        setModal(true);
        setTitle(strings[22]);
        getOwner().setIconImage(getToolkit().getImage(getClass().getResource(strings[21])));
            
        getContentPane().setLayout(null);
        getContentPane().add(iconLabel);
        getContentPane().add(messageLabel);
        getContentPane().add(priceField);
        getContentPane().add(emailLabel);
        getContentPane().add(emailField);
        getContentPane().add(infoLabel);
        getContentPane().add(urlField);
        getContentPane().add(copyUrlButton);
        getContentPane().add(saveButton);
        getContentPane().add(cancelButton);
        
        iconLabel.setText("");
        iconLabel.setBounds(new Rectangle(0, 0, 350, 87));
        iconLabel.setIcon(new ImageIcon(this.getClass().getResource(strings[28])));

        switch (os) 
		{
        case MacOS:
            priceField.setBounds(new Rectangle(256, 90, 94, 23));
            emailField.setBounds(new Rectangle(139, 125, 211, 23));
            urlField.setBounds(new Rectangle(0, 200, 350, 23));
            copyUrlButton.setBounds(new Rectangle(0, 230, 92, 23));
            saveButton.setBounds(new Rectangle(164, 230, 92, 23));
            cancelButton.setBounds(new Rectangle(258, 230, 92, 23));
            break;

        case Windows:
        case Linux:
            priceField.setBounds(new Rectangle(256, 90, 84, 23));
            emailField.setBounds(new Rectangle(139, 125, 201, 23));
            urlField.setBounds(new Rectangle(5, 200, 335, 23));
            copyUrlButton.setBounds(new Rectangle(5, 230, 92, 23));
            saveButton.setBounds(new Rectangle(154, 230, 92, 23));
            cancelButton.setBounds(new Rectangle(248, 230, 92, 23));
            break;

        default:
            break;
        }
        
        messageLabel.setText(strings[25]);
        messageLabel.setFont(messageLabel.getFont().deriveFont(10f));
        messageLabel.setBounds(new Rectangle(5, 90, 241, 23));
        
        priceField.setText("");
        priceField.setEditable(false);
        
        emailLabel.setText(strings[23]);
        emailLabel.setBounds(new Rectangle(5, 125, 132, 23));
        
        emailField.setText("");
        
        infoLabel.setText(strings[26]);
        infoLabel.setBounds(new Rectangle(5, 175, 345, 23));
        infoLabel.setHorizontalAlignment(SwingConstants.CENTER);
        
        urlField.setText("");
        urlField.setEditable(false);
        
        copyUrlButton.setText(strings[29]);
        copyUrlButton.addActionListener(new PartnershipCopyUrlListener(this));
        
        saveButton.setText(strings[27]);
        saveButton.addActionListener(new PartnershipOkListener(this));

        cancelButton.setText(strings[24]);
        cancelButton.addActionListener(new PartnershipCancelListener(this));
    }

    //-----------------------------------------------------------------------------

    private void onWindowClosing(WindowEvent e)
    {
        this.setVisible(false);
        this.dispose();
    }

    //-----------------------------------------------------------------------------

    private String buildRedirectUrl()
    {
        StringBuilder str = new StringBuilder();
        str.append(RzProperties.getDefaultInstance().getStringProperty(strings[2]))
           .append(strings[1]);

        try
        {
            str.append(URLEncoder.encode(
                    destinationContainer.getCreatorDbKey()
                  + strings[0], 
                    strings[4]));

            str.append(URLEncoder.encode(
                    new File(destinationContainer.getFileName()).getName()
                  + strings[3], 
                    strings[4]));
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();

            return "";
        }

        return str.toString();
    }

    //-----------------------------------------------------------------------------

    public boolean getDialogResult()
    {
		return dialogResult;
	}
    
    //-----------------------------------------------------------------------------

    public String getPayPalEmail()
    {
		return payPalEmail;
	}
    
    //-----------------------------------------------------------------------------

    //----------------------------------------------
    // Progress Dialog.
    //----------------------------------------------
    
    //-----------------------------------------------------------------------------

    private void showProgress(final String actionText,
                              final String statusText,
                              final int minValue,
                              final int maxValue,
                              final String iconName,
                              final CancelEventTrigger cet) 
    {
        if (progressDialog == null) 
        {
        	progressDialog = new ProgressDialog(this, strings[18]);
        }
        
        this.getContentPane().setCursor(new Cursor(Cursor.WAIT_CURSOR));
        SwingUtilities.invokeLater(
                new PartnershipStartDialogRunnable(this,
                                                   actionText, 
                                                   statusText,
                                                   minValue, 
                                                   maxValue, 
                                                   cet, 
                                                   iconName));
    }
    
    //-----------------------------------------------------------------------------

    private void updateStatus(final String statusText, 
                              final String amountText, 
                              final int progress)
    {
        SwingUtilities.invokeLater(
                new PartnershipUpdateTask(this, 
                                          statusText, 
                                          amountText, 
                                          progress));
    }
    
    //-----------------------------------------------------------------------------

    private void setBusy(final boolean isBusy)
    {
        SwingUtilities.invokeLater(
                new PartnershipIndeterminateTask(this, isBusy));
    }
    
    //-----------------------------------------------------------------------------

    private void hideProgress() 
    {
        this.getContentPane().setCursor(null);
        SwingUtilities.invokeLater(new PartnershipStopRunnable(this));
    }
    
    //-----------------------------------------------------------------------------

    private String formatTransferProgress(BytesProgressWatcher bpw, 
                                          boolean showTotals) 
    {
        long timeToGo = bpw.getRemainingTime();
        String progress = "";
        
        if (showTotals) 
        {
            progress += byteFormatter.formatByteSize(bpw.getBytesTransferred()) 
               + PartnershipDlg.strings[16]
               + byteFormatter.formatByteSize(bpw.getBytesToTransfer()) 
               + PartnershipDlg.strings[17];
        }
        progress +=  PartnershipDlg.strings[15]
            + timeFormatter.formatTime(timeToGo);
        return progress;
    }
    
    //-----------------------------------------------------------------------------

    private String formatSpeed(ThreadWatcher bpw) 
    {
        long bytesSecond = bpw.getBytesPerSecond();
        String speed = byteFormatter.formatByteSize(bytesSecond) + strings[9];
        if (bpw.isTimeRemainingAvailable()) 
        {
            long timeToGo = bpw.getTimeRemaining();
            speed += strings[8] + timeFormatter.formatTime(timeToGo);
        }
        return speed;
    }

    //-----------------------------------------------------------------------------

    static void dispatchWindowClosing(PartnershipDlg dlg,
                                      WindowEvent event) {
        dlg.onWindowClosing(event);
    }

    //-----------------------------------------------------------------------------

    static ProgressDialog getProgressDialog(PartnershipDlg dlg) {
        return dlg.progressDialog;
    }
}
