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
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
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

import cyrodor.core.storage.Container;
import cyrodor.core.storage.ContainerTask;
import cyrodor.core.storage.ContainerTask.Operation;
import cyrodor.core.util.CurrencyUtils;
import cyrodor.core.util.Miscellaneous;
import cyrodor.core.util.Miscellaneous.OS;
import cyrodor.core.util.RzProperties;
import cyrodor.core.util.UserPreferences;
import cyrodor.gui.components.CustomFileChooser;
import cyrodor.gui.components.CustomFileFilter;
import cyrodor.web.service.AffiliateRZResult;
import cyrodor.web.service.GetAffiliatePaymentResult;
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
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", ""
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
                            destinationContainer.getName() + destinationContainer.getFileExt()));
            fileChooser.setCurrentDirectory(new File(selectedContainerDir));

            int returnVal = fileChooser.showSaveDialog(frame);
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

            if (false == targetPath.endsWith("" + destinationContainer.getFileExt()))
                targetPath += destinationContainer.getFileExt();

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
        if (!isSuccess)
        {
            JOptionPane.showMessageDialog(null, 
                                          strings[6]
                                        + RzProperties.getDefaultInstance()
                                                      .getStringProperty(strings[5])); 
        }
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
        str.append(strings[2])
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
        String s = "";
        
        if (showTotals) 
        {
            s += byteFormatter.formatByteSize(bpw.getBytesTransferred()) 
               + PartnershipDlg.strings[16]
               + byteFormatter.formatByteSize(bpw.getBytesToTransfer()) 
               + PartnershipDlg.strings[17];
        }
        s +=  PartnershipDlg.strings[15]
            + timeFormatter.formatTime(timeToGo);
        return s;
    }
    
    //-----------------------------------------------------------------------------

    private String formatSpeed(ThreadWatcher bpw) 
    {
        long bytesSecond = bpw.getBytesPerSecond();
        String s = byteFormatter.formatByteSize(bytesSecond) + strings[9];
        if (bpw.isTimeRemainingAvailable()) 
        {
            long timeToGo = bpw.getTimeRemaining();
            s += strings[8] + timeFormatter.formatTime(timeToGo);
        }
        return s;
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
