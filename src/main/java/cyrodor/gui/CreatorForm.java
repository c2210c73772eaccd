package cyrodor.gui;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.security.SecureRandom;
import java.text.NumberFormat;
import java.util.Random;

import javax.imageio.ImageIO;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;

import cyrodor.core.Application;
import cyrodor.core.multithread.BrowserThread;
import cyrodor.core.storage.Container;
import cyrodor.core.storage.Entry;
import cyrodor.core.util.BareBonesBrowserLaunch;
import cyrodor.core.util.CurrencyUtils;
import cyrodor.core.util.KKeyCert;
import cyrodor.core.util.Miscellaneous;
import cyrodor.core.util.Profile;
import cyrodor.core.util.RzProperties;
import cyrodor.core.util.UserPreferences;
import cyrodor.gui.components.CenteredBackgroundBorder;
import cyrodor.gui.components.CustomFileFilter;
import cyrodor.gui.components.RZContentTableModel;
import cyrodor.gui.components.RzContentTable;
import cyrodor.web.service.AddPartnersResult;
import cyrodor.web.servicetaskinfo.AddPartnersInfo;

public class CreatorForm extends JDialog
{
   private Container container;
   private ProgressDialog progressDialog = null;

   private Random random;

   private final String reportUrl = RzProperties.getDefaultInstance().getStringProperty(strings[10]);

   private boolean openSettingsForm = false;


   public void setOpenSettingsForm(boolean openSettingsForm)
   {
      this.openSettingsForm = openSettingsForm;
   }

   public CreatorForm(JFrame frame)
   {
      super(frame);

      // create random number generator
      random = new SecureRandom();

      String rzUID = Container.generateRzUID(random);
      String rzKey = Container.generateKey(random);

      container = new Container();
      container.setOriginalRzUID(rzUID);
      container.setRzUID(rzUID);
      container.setRzKey(rzKey);

      initComponents();
   }

   private void initComponents()
   {
      addWindowListener(new CreatorFormWindowListener(this));

      setBounds(new Rectangle(0, 0, 600, 335));
      setResizable(false);

      setTitle(strings[8]);

      setDefaultCloseOperation(DISPOSE_ON_CLOSE );

      // Center the window
      setLocationRelativeTo(null);

      table = new RzContentTable(tableModel);
      table.setTableHeader(null);

      table.setOpaque(false);

      table.getColumnModel().getColumn(0).setMaxWidth(50);

      // set click count for string editor
      TableCellEditor cellEditor = table.getDefaultEditor(String.class);

      if (cellEditor instanceof DefaultCellEditor) {
         ((DefaultCellEditor)cellEditor).setClickCountToStart(1);
      }

      scrollPane = new JScrollPane(table);
      scrollPane.setBackground(Color.BLACK);
      scrollPane.getViewport().setOpaque(false);

      scrollPane.setBounds(new Rectangle(5, 44, 585, 213));
      newButton.setBounds(new Rectangle(5, 8, 98, 27));
      previewButton.setBounds(new Rectangle(110, 8, 125, 27));
      addButton.setBounds(new Rectangle(240, 8, 45, 27));
      removeButton.setBounds(new Rectangle(290, 8, 45, 27));
      settingsButton.setBounds(new Rectangle(343, 8, 98, 27));
      reportButton.setBounds(new Rectangle(449, 8, 142, 27));
      onlineStorageButton.setBounds(new Rectangle(5, 268, 212, 27));
      onlineStorageButton.setEnabled(false == UserPreferences.getCurrentProfile().getDevPayActivationKey().isEmpty());
      saveCyrodorButton.setBounds(new Rectangle(221, 268, 264, 27));
      exitButton.setBounds(new Rectangle(518, 268, 73, 27));

      try {
         CenteredBackgroundBorder border = new CenteredBackgroundBorder(ImageIO.read(getClass().getResource(strings[7])));
         scrollPane.setViewportBorder(border);
         scrollPane.repaint();
      }
      catch (IOException e) {
      }

      newButton.setText(strings[1]);
      previewButton.setText(strings[5]);
      settingsButton.setText(strings[6]);
      reportButton.setText(strings[4]);
      addButton.setText("+");
      addButton.setFont(addButton.getFont().deriveFont(Font.BOLD, 16f));
      removeButton.setText("-");
      removeButton.setFont(removeButton.getFont().deriveFont(Font.BOLD, 18f));

      onlineStorageButton.setText(strings[0]);
      saveCyrodorButton.setText(strings[2]);
      exitButton.setText(strings[3]);

      // Enable buttons
      updateButtonStates();

      // Set layout for the toplevel window
      getContentPane().setLayout(null);

      // Add the components to the dialog
      getContentPane().add(newButton);
      getContentPane().add(previewButton);
      getContentPane().add(addButton);
      getContentPane().add(removeButton);
      getContentPane().add(settingsButton);
      getContentPane().add(reportButton);
      getContentPane().add(scrollPane);
      getContentPane().add(onlineStorageButton);
      getContentPane().add(saveCyrodorButton);
      getContentPane().add(exitButton);

      newButton.addActionListener(new CreatorFormNewProjectListener(this));
      previewButton.addActionListener(new CreatorFormPreviewListener(this));
      settingsButton.addActionListener(new CreatorFormSettingsListener(this));
      reportButton.addActionListener(new CreatorFormReportListener(this));
      addButton.addActionListener(new CreatorFormAddListener(this));
      removeButton.addActionListener(new CreatorFormRemoveListener(this));
      onlineStorageButton.addActionListener(new CreatorFormOnlineStorageListener(this));
      saveCyrodorButton.addActionListener(new SaveCyrodorListener(this));
      exitButton.addActionListener(new CreatorFormExitListener(this));
   }


   // called when the window is closing
   private void onWindowClosing(WindowEvent e)
   {
      exitApplication();
   }

   private void exitApplication()
   {
      // Exit.
      System.exit(0);
   }

   public void closeDialog()
   {
      setVisible(false);
      dispose();
   }

   private void updateButtonStates()
   {
      boolean enabled = (table.getRowCount() > 0);

      previewButton.setEnabled(enabled);
      saveCyrodorButton.setEnabled(enabled);
   }

   // Buttons and table...
   private JButton newButton = new JButton();
   private JButton previewButton = new JButton();
   private JButton settingsButton = new JButton();
   private JButton reportButton = new JButton();
   private RZContentTableModel tableModel = new RZContentTableModel();
   private RzContentTable table = null;
   private JScrollPane scrollPane = null;
   private JButton addButton = new JButton();
   private JButton removeButton = new JButton();
   private JButton onlineStorageButton = new JButton();
   private JButton saveCyrodorButton = new JButton();
   private JButton exitButton = new JButton();

   public void btnPreviewClick(ActionEvent event)
   {
      // finish editing in case one of the rows still being edited
      table.getDefaultEditor(String.class).stopCellEditing();

      // update entries from model
      container.initEntries(tableModel.getItemsAsList());

      // if we have one URL and "browser only" mode then open it in a browser thread
      if (container.isBrowserOnlyMode() && (container.getEntries().size() > 0)) {
         BrowserThread thread = new BrowserThread(container.getEntries().get(0).getUrl(), strings[12]);
         thread.setNoCloseButton(false);
         if ((container.getBrowserWidth() != -1) || (container.getBrowserHeight() != -1)) {
            if ((container.getBrowserWidth() > 0) && (container.getBrowserHeight() > 0)) {
               thread.setBrowserWidth(container.getBrowserWidth());
               thread.setBrowserHeight(container.getBrowserHeight());
            }
         }
         else
            thread.setWidthFactor(-1f);
         thread.start();
      }
      else {
         // Run the preview on the event dispatch thread
         SwingUtilities.invokeLater(new CreatorFormWmpRunnable(this));
      }
   }

   public void btnSettingsClick(ActionEvent e)
   {
      OptionsDlg dlg = new OptionsDlg();
      dlg.setVisible(true);

      // Update the button in case the DevPay activation key is changed
      if (dlg.getDialogResult()) {
         onlineStorageButton.setEnabled(false == UserPreferences.getCurrentProfile().getDevPayActivationKey().isEmpty());
      }
   }

   public void btnReportClick(ActionEvent e)
   {
      BareBonesBrowserLaunch.openURL(reportUrl);
   }

   public void btnAddClick(ActionEvent event)
   {
      tableModel.addEmptyRow();

      // edit first cell if the table now holds only this row
      if (table.getRowCount() == 1) {
         TableCellEditor tce = table.getDefaultEditor(String.class);
         tce.getTableCellEditorComponent(table, "", false, 0, 1);
      }

      updateButtonStates();
   }

   public void btnRemoveClick(ActionEvent event)
   {
      // remove selected line from the table model
      tableModel.removeRow(table.getSelectedRow());
      updateButtonStates();
   }

   public void btnOnlineStorageClick(ActionEvent event)
   {
      StorageManagerDlg dlg = new StorageManagerDlg();
      setVisible(false);
      dlg.setVisible(true);
      setVisible(true);
   }

   public void btnSaveCyrodorClick(ActionEvent e)
   {
      // finish editing in case one of the rows still being edited
      table.getDefaultEditor(String.class).stopCellEditing();

      Application.debugMessage(strings[17]);

      // update entries from model
      container.initEntries(tableModel.getItemsAsList());

      Profile currentProfile = UserPreferences.getCurrentProfile();

      boolean paymentsOmitted = currentProfile.getDevPayActivationKey().isEmpty();

      // if we have pro-mode entries and the current profile has no DevPay
      // activation key, check the sizes of the pro-mode files
      if (container.isProMode() && paymentsOmitted) {
         boolean paymentUrlConfigured = false;

         // check if any profile has the property set
         for (Profile p : UserPreferences.getProfiles()) {
            if (p.getDevPayActivationKey().length() > 0) {
               paymentUrlConfigured = true;
               break;
            }
         }

         // check for any item that is too large (over 1 GiB)
         if (paymentUrlConfigured == false) {
            for (Entry entry : container.getEntries()) {
               if (entry.isProMode()) {
                  File file = new File(entry.getOriginalUrl());
                  if (file.length() > 1 << 30) {
                     ErrorDialog.showDialog(strings[21]);

                     return;
                  }
               }
            }
         }
      }
      
      RzProperties rzProperties = RzProperties.getDefaultInstance();

      // copy the service and profile settings into the container
      container.setServiceUrl(rzProperties.getStringProperty(strings[23]));
      container.setPaymentUrl(rzProperties.getStringProperty(strings[16]));
      container.setBodyPassword(Container.getCommonAESKey());
      container.setCreatorDbKey(currentProfile.getDbKey());
      container.setDevPayAccessKey(currentProfile.getDevPayUserAccessKey());
      container.setDevPaySecretKey(currentProfile.getDevPayUserSecretKey());
      container.setDevPayProductToken(currentProfile.getDevPayProductToken());
      container.setDevPayUserToken(currentProfile.getDevPayUserToken());
      container.setBucketName(currentProfile.getDevPayBucketName());
      container.setBucketLocation(currentProfile.getStorageLocation());
      container.setPayPalEmail(currentProfile.getPaypalEmail());
      container.setCurrencyCode(currentProfile.getCurrencyCode());
      container.setFacebookApiKey(currentProfile.getFacebookApiKey());
      container.setFacebookApiSecret(currentProfile.getFacebookApiSecret());
      container.setFacebookAppId(currentProfile.getFacebookAppId());
      container.setFacebookUserId(currentProfile.getFacebookUserId());

      // let the user review the options
      CyroDorOptionsDlg dlg = new CyroDorOptionsDlg(container);
      dlg.setVisible(true);

      // retrieve the result
      if (dlg.getDialogResult()) {
         // resolve embedded URLs again if user wants a device version
         if (dlg.isGenerateDeviceVersion()) {
            container.setDeviceMode(true);
            container.setBodyPassword(Container.getCommonAESKey256()); // AES 256-bit
            container.initEntries(tableModel.getItemsAsList());
         }

         // a profile that takes payments prices the work and splits its payments among partners
         if (!paymentsOmitted && !splitPayments())
            return;

         String historyFile = UserPreferences.getValue(strings[13]);

         File selFile = null;
         boolean bFileSelected = false;

         // Select the current root directory.
         if (Miscellaneous.getOS() == Miscellaneous.OS.MacOS) {
            FileDialog fileDialog = new FileDialog(this, strings[2], FileDialog.SAVE);

            fileDialog.setDirectory(historyFile);
            fileDialog.setFile(container.getName() + "." + container.getFileExt());
            fileDialog.setVisible(true);

            bFileSelected = fileDialog.getDirectory() != null && fileDialog.getFile() != null;
            if (bFileSelected)
               selFile = new File(fileDialog.getDirectory(), fileDialog.getFile());
         }
         else {
            JFrame parentFrame = new JFrame();
            parentFrame.setIconImage(parentFrame.getToolkit().
                  getImage(getClass().getResource(strings[22])));
            parentFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            final JFileChooser saveAs = new JFileChooser(historyFile);
            saveAs.setFileFilter(new CustomFileFilter(container.getFileExt(), strings[15]));
            saveAs.setSelectedFile(new File(historyFile, container.getName() + "." + container.getFileExt()));

            int response = saveAs.showSaveDialog(parentFrame);
            parentFrame.dispose();
            bFileSelected = (JFileChooser.APPROVE_OPTION == response);
            if (bFileSelected)
               selFile = saveAs.getSelectedFile();
         }

         // and persist the new preferences...
         if (bFileSelected && (selFile != null)) {
            UserPreferences.putValue(strings[13], selFile.getParent());

            // generate a temp. file name and remember that for deletion on exit
            File tempFile = new File(System.getProperty(strings[19]), selFile.getName());
            tempFile.deleteOnExit();
            container.setFileName(tempFile.getAbsolutePath());

            // create the kkcert file next to the selected file
            if (container.isKkcertRequired()) {
               String content = KKeyCert.Generate(RzProperties.getDefaultInstance().getIntProperty(strings[14]));

               File kkcert = new File(selFile.getAbsolutePath() + strings[20]);
               try {
                  try (FileWriter fw = new FileWriter(kkcert)) {
                     fw.write(content);
                  }

                  // remember the file in the container
                  container.setKkcertFile(kkcert);
               }
               catch (IOException e1) {
                  ErrorDialog.showDialog(this, null, strings[18], e1);
                  return;
               }
            }

            String fileName = selFile.getAbsolutePath();
            
            // create the file in its own thread
            if (container.isProMode()) {
               new CreateCyrodorThread(this, paymentsOmitted, fileName).start();
            }
            else {
               new CreateContainerThread(this, paymentsOmitted, fileName).start();
            }
         }
      }
   }

   private boolean splitPayments()
   {
      NumberFormat currencyFormat = CurrencyUtils.getCurrencyFormat(container.getCurrencyCode());
      String price = JOptionPane.showInputDialog(this, strings[24], currencyFormat.format(container.getPrice()));
      if (price == null)
         return false;
      container.setPrice(CurrencyUtils.parse(price, currencyFormat));

      SplitPaymentsDlg splitDlg = new SplitPaymentsDlg(container, container.getPrice(), 1);
      splitDlg.setVisible(true);
      if (!splitDlg.getDialogResult())
         return false;

      // record the partners with the service
      ServerProcessingDlg proc = new ServerProcessingDlg(this, new CreatorFormAddPartnersListener(this));
      proc.setTaskInfo(new AddPartnersInfo(container.getServiceUrl(), container.getRzUID(), container.getPartners()));
      proc.RunTask();
      return true;
   }

   void onAddPartnersCompleted(Object result)
   {
      if (result == null || ((AddPartnersResult)result).getErrorCode() != 0)
         ErrorDialog.showDialog(strings[25]);
   }

   private void newProject(boolean confirmed)
   {
      if (confirmed || JOptionPane.showConfirmDialog(null, strings[9]) == JOptionPane.OK_OPTION) {
         String rzUID = Container.generateRzUID(random);
         String rzKey = Container.generateKey(random);

         Container newContainer = new Container();
         newContainer.setOriginalRzUID(rzUID);
         newContainer.setRzUID(rzUID);
         newContainer.setRzKey(rzKey);

         // reset data
         container.copyFrom(newContainer);

         // reset URL table
         tableModel.removeAllItems();
      }
   }

   public void btnExitClick(ActionEvent e)
   {
      exitApplication();
   }

   protected void showProgress(final String message)
   {
      if (progressDialog == null) {
         progressDialog = new ProgressDialog(this, strings[11]);
      }

      getContentPane().setCursor(new Cursor(Cursor.WAIT_CURSOR));

      SwingUtilities.invokeLater(new CreatorFormStartDialogRunnable(this, message));
   }

   protected void updateProgress(final String message, final String fileUrl, final int progress)
   {
      SwingUtilities.invokeLater(new CreatorFormUpdateRunnable(this, message, fileUrl, progress));
   }

   protected void hideProgress()
   {
      getContentPane().setCursor(null);

      SwingUtilities.invokeLater(new CreatorFormStopTask(this));
   }

   // Entry points used by the listener and thread classes of this form.
   static Container getContainer(CreatorForm form)
   {
      return form.container;
   }

   static ProgressDialog getProgressDialog(CreatorForm form)
   {
      return form.progressDialog;
   }

   static boolean isOpenSettingsForm(CreatorForm form)
   {
      return form.openSettingsForm;
   }

   static void windowClosing(CreatorForm form, WindowEvent e)
   {
      form.onWindowClosing(e);
   }

   static void newProject(CreatorForm form, boolean confirmed)
   {
      form.newProject(confirmed);
   }

   static void setBuildCompleted(CreatorForm form, boolean completed)
   {
      if (completed)
         form.newProject(true);
   }

   private static final String[] strings;

   // decode the XOR-encoded string table
   static
   {
      String[] encoded = {
         "\u002d\u006d\u001c\u0024\u0038\u0007\u0023\u0003\u0039\u0039\u0010\u0062\u0017\u0028" /* Online storage */, "\u002c\u0066\u0007" /* New */, "\u0031\u0062\u0006\u0028\u0076\u0021\u007a\u0002\"\u0012\r\u0071" /* Save CyroDor */, "\u0027\u007b\u0019\u0039" /* Exit */, "\u0030\u0066\u0000\"\u0024\u0016" /* Report */, "\u0032\u0071\u0015\u003b\u003f\u0007\u0074" /* Preview */, "\u0031\u0066\u0004\u0039\u003f\u000c\u0064\u0003" /* Settings */, "\u004d\u0060\u0009\u003f\u0039\u0006\u006c\u0002\u0062\u0031\u0017\u006a\u005f\u0024\u003b\u0003\u0064\u0015\u003e\u0079\u0000\u0062\u0013\u0026\u0031\u0010\u006c\u0005\u0023\u0032\u004c\u0073\u001e\u002a" /* /cyrodor/gui/images/background.png */, "\u0021\u007a\u0002\"\u0012\r\u0071\u0050\u000e\u0024\u0007\u0062\u0004\"\u0024" /* CyroDor Creator */, "\u0031\u0077\u0011\u003f\"\u0042\u0062\u0050\u0023\u0033\u0015\u0023\u0000\u003f\u0039\u0008\u0066\u0013\u0039\u0069\u0042\u0057\u0018\u0028\u0076\u000e\u006a\u0003\u0039\u0076\u000b\u0070\u0050\u002e\u003a\u0007\u0062\u0002\u0028\u0032\u004c" /* Start a new project? The list is cleared. */, "\u0010\u0066\u0000\"\u0024\u0016\u002d\u0005\u003f\u003a" /* report.url */, "\u0021\u0062\u001e\u002e\u0033\u000e" /* Cancel */,
         "\u0021\u007a\u0002\"\u0012\r\u0071\u0050\u001d\u0024\u0007\u0075\u0019\u0028\u0021" /* CyroDor Preview */, "\u000e\u0062\u0003\u0039\u0015\r\u006d\u0004\u002c\u003f\u000c\u0066\u0002\u000b\u0039\u000e\u0067\u0015\u003f" /* lastContainerFolder */, "\u0009\u0068\u0013\u0028\u0024\u0016\u002d\u001c\u0028\u0038\u0005\u0077\u0018" /* kkcert.length */, "\u0021\u007a\u0002\"\u0012\r\u0071\u0050\u002e\u0039\u000c\u0077\u0011\u0024\u0038\u0007\u0071" /* CyroDor container */, "\u0012\u0062\u0009\u0020\u0033\u000c\u0077\u005e\u0038\u0024\u000e" /* payment.url */, "\u0031\u0062\u0006\u0024\u0038\u0005\u0023\u0013\"\u0038\u0016\u0062\u0019\u0023\u0033\u0010" /* Saving container */, "\u0021\u006c\u0005\u0021\u0032\u0042\u006d\u001f\u0039\u0076\u0015\u0071\u0019\u0039\u0033\u0042\u0077\u0018\u0028\u0076\u0009\u0068\u0013\u0028\u0024\u0016\u0023\u0016\u0024\u003a\u0007\u002d" /* Could not write the kkcert file. */, "\u0008\u0062\u0006\u002c\u0078\u000b\u006c\u005e\u0039\u003b\u0012\u0067\u0019\u003f" /* java.io.tmpdir */, "\u004c\u0068\u001b\u002e\u0033\u0010\u0077" /* .kkcert */, "\u0023\u0023\u0000\u003f\u0039\u004f\u006e\u001f\u0029\u0033\u0042\u0065\u0019\u0021\u0033\u0042\u006c\u0006\u0028\u0024\u0042\u0032\u0050\n\u0014\u0042\u006d\u0015\u0028\u0032\u0011\u0023\u0011\u006d\u0012\u0007\u0075\u0020\u002c\u002f\u0042\u0073\u0002\"\u0030\u000b\u006f\u0015\u0063" /* A pro-mode file over 1 GB needs a DevPay profile. */, "\u004d\u0060\u0009\u003f\u0039\u0006\u006c\u0002\u0062\u0031\u0017\u006a\u005f\u0024\u003b\u0003\u0064\u0015\u003e\u0079\u000b\u0060\u001f\u0023\u0078\u0012\u006d\u0017" /* /cyrodor/gui/images/icon.png */, "\u0011\u0066\u0002\u003b\u003f\u0001\u0066\u005e\u0038\u0024\u000e" /* service.url */,
         "\u0032\u0071\u0019\u002e\u0033\u0042\u006c\u0016\u006d\"\n\u0066\u0050\u003a\u0039\u0010\u0068\u004a" /* Price of the work: */, "\u0036\u006b\u0015\u006d\u0026\u0003\u0071\u0004\u0023\u0033\u0010\u0070\u0050\u002e\u0039\u0017\u006f\u0014\u006d\u0038\r\u0077\u0050\u002f\u0033\u0042\u0071\u0015\u002e\u0039\u0010\u0067\u0015\u0029\u0078" /* The partners could not be recorded. */
      };
      String[] decoded = new String[encoded.length];
      for (int index = 0; index < encoded.length; index++)
      {
         char[] chars = encoded[index].toCharArray();
         int pos = 0;
         do
         {
            int key;
            switch (pos % 5)
            {
            case 0:
               key = 98;
               break;

            case 1:
               key = 3;
               break;

            case 2:
               key = 112;
               break;

            case 3:
               key = 77;
               break;

            default:
               key = 86;
               break;
            }
            chars[pos] = (char)(chars[pos] ^ key);
            pos++;
         } while (pos < chars.length);

         decoded[index] = (new String(chars)).intern();
      }
      strings = decoded;
   }
}
