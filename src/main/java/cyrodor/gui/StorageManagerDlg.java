package cyrodor.gui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import cyrodor.aws.S3CheckBucketListener;
import cyrodor.aws.S3CheckBucketThread;
import cyrodor.core.Application;
import cyrodor.core.multithread.RzThread.Result;
import cyrodor.core.storage.Container;
import cyrodor.core.util.BareBonesBrowserLaunch;
import cyrodor.core.util.Profile;
import cyrodor.core.util.UserPreferences;
import cyrodor.core.util.UserPreferences.StorageLocation;
import cyrodor.gui.components.CustomFileFilter;
import cyrodor.gui.components.HyperlinkActivatedListener;

import org.jets3t.service.model.S3Bucket;
import org.jets3t.service.security.AWSCredentials;

public class StorageManagerDlg
    extends JDialog
    implements HyperlinkActivatedListener, S3CheckBucketListener
{
    private AWSCredentials credentials = null;
    private Profile profile = null;
    private boolean confirmed = false;
    private S3Bucket bucket = null;
    private JFrame ownerFrame = null;

    private JLabel headerLabel = new JLabel();
    private JButton addPurchaseButton = new JButton();
    private JButton generatePurchaseButton = new JButton();
    private JButton deletePurchaseButton = new JButton();
    private JLabel rentalLabel = new JLabel();
    private JButton addRentalButton = new JButton();
    private JButton generateRentalButton = new JButton();
    private JButton deleteRentalButton = new JButton();
    private JComboBox rentalCountComboBox = new JComboBox();
    private JLabel noFBRentalLabel = new JLabel();
    private JButton addRentalNoFBButton = new JButton();
    private JButton generateRentalNoFBButton = new JButton();
    private JButton deleteRentalNoFBButton = new JButton();
    private JComboBox noFBRentalCountComboBox = new JComboBox();
    private JLabel membershipLabel = new JLabel();
    private JButton addMembershipButton = new JButton();
    private JButton generateMembershipButton = new JButton();
    private JButton deleteMembershipButton = new JButton();
    private JLabel noFBMembershipLabel = new JLabel();
    private JButton addMembershipNoFBButton = new JButton();
    private JButton generateMembershipNoFBButton = new JButton();
    private JButton deleteMembershipNoFBButton = new JButton();
    private JButton closeButton = new JButton();
    private JButton findFileIDButton = new JButton();
    
    public static final String KODEKEY_PREFIX;

    private static final String invalidContainerMessage, noContainerMessage;
    public StorageManagerDlg()
    {
        super();
        profile = UserPreferences.getCurrentProfile();
        bucket = new S3Bucket( profile.getDevPayBucketName(),
                profile.getStorageLocation().compareTo(StorageLocation.US.toString()) == 0 ? null : profile.getStorageLocation());
        initComponents();
        credentials = new AWSCredentials(
                profile.getDevPayUserAccessKey(), 
                profile.getDevPayUserSecretKey());
        new S3CheckBucketThread( this ).start();
    }
    public boolean getDialogResult()
    {
        return this.confirmed;
    }

    @Override
    public void s3BucketTestResult(Result result, Throwable e)
    {
        if( result != Result.Completed )
        {
            ErrorDialog.showDialog( this, this, this.messages[18], e );
            this.setVisible( false );
            this.dispose();
        }
    }

    private void initComponents()
    {
        // add a window listener for window closing and associate it with the
        // close method.
        this.addWindowListener(new StorageManagerWindowListener(this));

        // frame options
        this.setBounds(new Rectangle(0, 0, 500, 400));
        this.setModal(true);
        this.setResizable(false);
        this.setTitle(this.messages[15]);
        this.setLocationRelativeTo(null);

        this.ownerFrame = new JFrame();
        this.ownerFrame.setIconImage(this.ownerFrame.getToolkit().getImage(this.getClass().getResource(this.messages[12])));

        // component insets
        Insets componentInsets = new Insets(5, 7, 5, 7);

        // layout the row of components
        int row = 0;
        this.getContentPane().setLayout(new GridBagLayout());

        this.getContentPane().add(this.headerLabel, new GridBagConstraints(0, row, 4, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, componentInsets, 0, 0));
        row++;
        this.getContentPane().add(this.addPurchaseButton, new GridBagConstraints(0, row, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, componentInsets, 0, 0));
        this.getContentPane().add(this.generatePurchaseButton, new GridBagConstraints(1, row, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, componentInsets, 0, 0));
        this.getContentPane().add(this.deletePurchaseButton, new GridBagConstraints(2, row, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, componentInsets, 0, 0));
        row++;
        this.getContentPane().add(this.rentalLabel, new GridBagConstraints(0, row, 4, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, componentInsets, 0, 0));
        row++;
        this.getContentPane().add(this.addRentalButton, new GridBagConstraints(0, row, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, componentInsets, 0, 0));
        this.getContentPane().add(this.generateRentalButton, new GridBagConstraints(1, row, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, componentInsets, 0, 0));
        this.getContentPane().add(this.deleteRentalButton, new GridBagConstraints(2, row, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, componentInsets, 0, 0));
        this.getContentPane().add(this.rentalCountComboBox, new GridBagConstraints(3, row, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, componentInsets, 0, 0));
        row++;
        this.getContentPane().add(this.noFBRentalLabel, new GridBagConstraints(0, row, 4, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, componentInsets, 0, 0));
        row++;
        this.getContentPane().add(this.addRentalNoFBButton, new GridBagConstraints(0, row, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, componentInsets, 0, 0));
        this.getContentPane().add(this.generateRentalNoFBButton, new GridBagConstraints(1, row, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, componentInsets, 0, 0));
        this.getContentPane().add(this.deleteRentalNoFBButton, new GridBagConstraints(2, row, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, componentInsets, 0, 0));
        this.getContentPane().add(this.noFBRentalCountComboBox, new GridBagConstraints(3, row, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, componentInsets, 0, 0));
        row++;
        this.getContentPane().add(this.membershipLabel, new GridBagConstraints(0, row, 4, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, componentInsets, 0, 0));
        row++;
        this.getContentPane().add(this.addMembershipButton, new GridBagConstraints(0, row, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, componentInsets, 0, 0));
        this.getContentPane().add(this.generateMembershipButton, new GridBagConstraints(1, row, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, componentInsets, 0, 0));
        this.getContentPane().add(this.deleteMembershipButton, new GridBagConstraints(2, row, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, componentInsets, 0, 0));
        row++;
        this.getContentPane().add(this.noFBMembershipLabel, new GridBagConstraints(0, row, 4, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, componentInsets, 0, 0));
        row++;
        this.getContentPane().add(this.addMembershipNoFBButton, new GridBagConstraints(0, row, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, componentInsets, 0, 0));
        this.getContentPane().add(this.generateMembershipNoFBButton, new GridBagConstraints(1, row, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, componentInsets, 0, 0));
        this.getContentPane().add(this.deleteMembershipNoFBButton, new GridBagConstraints(2, row, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, componentInsets, 0, 0));
        row++;
        this.getContentPane().add(this.closeButton, new GridBagConstraints(1, row, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(15, 7, 5, 7), 0, 0));
        this.getContentPane().add(this.findFileIDButton, new GridBagConstraints(2, row, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(15, 7, 5, 7), 0, 0));

        this.headerLabel.setText(this.messages[8]);
        this.headerLabel.setFont(this.headerLabel.getFont().deriveFont(16f));
        this.headerLabel.setHorizontalAlignment(JLabel.CENTER);
        this.rentalLabel.setText(this.messages[17]);
        this.rentalLabel.setFont(this.rentalLabel.getFont().deriveFont(16f));
        this.rentalLabel.setHorizontalAlignment(JLabel.CENTER);
        this.noFBRentalLabel.setText(this.messages[9]);
        this.noFBRentalLabel.setFont(this.noFBRentalLabel.getFont().deriveFont(16f));
        this.noFBRentalLabel.setHorizontalAlignment(JLabel.CENTER);
        this.membershipLabel.setText(this.messages[14]);
        this.membershipLabel.setFont(this.membershipLabel.getFont().deriveFont(16f));
        this.membershipLabel.setHorizontalAlignment(JLabel.CENTER);
        this.noFBMembershipLabel.setText(this.messages[16]);
        this.noFBMembershipLabel.setFont(this.noFBMembershipLabel.getFont().deriveFont(16f));
        this.noFBMembershipLabel.setHorizontalAlignment(JLabel.CENTER);
        for( int i = 0; i < 7; ++i )
        {
            this.rentalCountComboBox.addItem(1 + i);
            this.noFBRentalCountComboBox.addItem(1 + i);
        }
        this.rentalCountComboBox.setSelectedIndex(2);
        this.noFBRentalCountComboBox.setSelectedIndex(2);
        this.addPurchaseButton.setText(this.messages[7]);
        this.addPurchaseButton.addActionListener(new StorageManagerAddPurchaseKKListener(this));
        this.generatePurchaseButton.setText(this.messages[6]);
        this.generatePurchaseButton.addActionListener(new StorageManagerGeneratePurchaseKKListener(this));
        this.deletePurchaseButton.setText(this.messages[13]);
        this.deletePurchaseButton.addActionListener(new StorageManagerDeletePurchaseListener(this));
        this.addRentalButton.setText(this.messages[7]);
        this.addRentalButton.addActionListener(new StorageManagerAddRentalListener(this));
        this.generateRentalButton.setText(this.messages[6]);
        this.generateRentalButton.addActionListener(new StorageManagerGenerateRentalListener(this));
        this.deleteRentalButton.setText(this.messages[13]);
        this.deleteRentalButton.addActionListener(new StorageManagerDeleteRentalListener(this));
        this.addRentalNoFBButton.setText(this.messages[7]);
        this.addRentalNoFBButton.addActionListener(new StorageManagerAddRentalNoFBListener(this));
        this.generateRentalNoFBButton.setText(this.messages[6]);
        this.generateRentalNoFBButton.addActionListener(new StorageManagerGenerateRentalNoFBListener(this));
        this.deleteRentalNoFBButton.setText(this.messages[13]);
        this.deleteRentalNoFBButton.addActionListener(new StorageManagerDeleteRentalNoFBListener(this));
        this.addMembershipButton.setText(this.messages[7]);
        this.addMembershipButton.addActionListener(new StorageManagerAddMembershipListener(this));
        this.generateMembershipButton.setText(this.messages[6]);
        this.generateMembershipButton.addActionListener(new StorageManagerGenerateMembershipKKListener(this));
        this.deleteMembershipButton.setText(this.messages[13]);
        this.deleteMembershipButton.addActionListener(new StorageManagerDeleteMembershipKKListener(this));
        this.addMembershipNoFBButton.setText(this.messages[7]);
        this.addMembershipNoFBButton.addActionListener(new StorageManagerAddMembershipNoFBKKListener(this));
        this.generateMembershipNoFBButton.setText(this.messages[6]);
        this.generateMembershipNoFBButton.addActionListener(new StorageManagerGenerateMembershipNoFBKKListener(this));
        this.deleteMembershipNoFBButton.setText(this.messages[13]);
        this.deleteMembershipNoFBButton.addActionListener(new StorageManagerDeleteMembershipNoFBKKListener(this));
        this.closeButton.setText(this.messages[11]);
        this.closeButton.addActionListener(new StorageManagerCloseListener(this));
        this.findFileIDButton.setText(this.messages[10]);
        this.findFileIDButton.addActionListener(new StorageManagerFindFileIdListener(this));
    }

    private void closeDialog()
    {
        this.setVisible(false);
        this.dispose();
    }

    private void handleWindowClosing(WindowEvent e)
    {
        this.closeDialog();
    }

    public void btnAddPurchaseKKClicked(ActionEvent e)
    {
        JFileChooser chooser = new JFileChooser(UserPreferences.getValue(this.messages[0]));
        chooser.setDialogTitle(this.messages[1]);
        chooser.setFileFilter(Container.getCustomFileFilter());
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        chooser.setMultiSelectionEnabled(false);
        if( JFileChooser.APPROVE_OPTION != chooser.showOpenDialog(this.ownerFrame) )
        {
            return;
        }

        File containerFile = chooser.getSelectedFile();
        Container selectedContainer = Application.loadContainer(containerFile.getAbsolutePath());
        if( null == selectedContainer )
        {
            ErrorDialog.showDialog(StorageManagerDlg.noContainerMessage);
            return;
        }
        if( !this.matchesProfile(selectedContainer) )
        {
            ErrorDialog.showDialog(StorageManagerDlg.invalidContainerMessage);
            return;
        }
        JFileChooser codesChooser = new JFileChooser(containerFile.getParent());
        codesChooser.setFileFilter(new CustomFileFilter(this.messages[3], this.messages[2]));
        codesChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        codesChooser.setMultiSelectionEnabled(false);
        if( JFileChooser.APPROVE_OPTION != codesChooser.showOpenDialog(this.ownerFrame) )
        {
            return;
        }
        containerFile = codesChooser.getSelectedFile();
        UserPreferences.putValue(this.messages[0], containerFile.getParent());
        // upload the file
        new S3UploadThread(this, containerFile.getAbsolutePath(), selectedContainer.getRzUID() + "/" + StorageManagerDlg.KODEKEY_PREFIX).start();
    }

    public void btnGeneratePurchaseKKClicked(ActionEvent e)
    {
        JFileChooser chooser = new JFileChooser(UserPreferences.getValue(this.messages[0]));
        chooser.setDialogTitle(this.messages[1]);
        chooser.setFileFilter(Container.getCustomFileFilter());
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        chooser.setMultiSelectionEnabled(false);
        if( JFileChooser.APPROVE_OPTION != chooser.showOpenDialog(this.ownerFrame) )
        {
            return;
        }

        File containerFile = chooser.getSelectedFile();
        Container selectedContainer = Application.loadContainer(containerFile.getAbsolutePath());
        if( null == selectedContainer )
        {
            ErrorDialog.showDialog(StorageManagerDlg.noContainerMessage);
            return;
        }

        if( !this.matchesProfile(selectedContainer) )
        {
            ErrorDialog.showDialog(StorageManagerDlg.invalidContainerMessage);
            return;
        }
        GenerateKodekeysDlg dlg = new GenerateKodekeysDlg("P", containerFile.getName().substring(0, containerFile.getName().lastIndexOf('.')));
        dlg.setVisible(true);

        if( dlg.getDialogResult() )
        {
            new S3UploadThread(this, dlg.getKodekeysFileName(), selectedContainer.getRzUID() + "/" + StorageManagerDlg.KODEKEY_PREFIX).start();
        }
    }

    public void btnDeletePurchaseKKClicked(ActionEvent e)
    {
        JFileChooser chooser = new JFileChooser(UserPreferences.getValue(this.messages[0]));
        chooser.setDialogTitle(this.messages[1]);
        chooser.setFileFilter(Container.getCustomFileFilter());
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        chooser.setMultiSelectionEnabled(false);
        if( JFileChooser.APPROVE_OPTION != chooser.showOpenDialog(this.ownerFrame) )
        {
            return;
        }
        File containerFile = chooser.getSelectedFile();
        Container selectedContainer = Application.loadContainer(containerFile.getAbsolutePath());
        if( null == selectedContainer )
        {
            ErrorDialog.showDialog(StorageManagerDlg.noContainerMessage);
            return;
        }
        if( !this.matchesProfile(selectedContainer) )
        {
            ErrorDialog.showDialog(StorageManagerDlg.invalidContainerMessage);
            return;
        }
        JFileChooser codesChooser = new JFileChooser(containerFile.getParent());
        codesChooser.setFileFilter(new CustomFileFilter(this.messages[3], this.messages[2]));
        codesChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        codesChooser.setMultiSelectionEnabled(false);
        if( JFileChooser.APPROVE_OPTION != codesChooser.showOpenDialog(this.ownerFrame) )
        {
            return;
        }
        containerFile = codesChooser.getSelectedFile();
        UserPreferences.putValue(this.messages[0], containerFile.getParent());
        // delete objects indicated by file
        new DeleteObjectsThread(this, containerFile.getAbsolutePath(), selectedContainer.getRzUID() + "/" + StorageManagerDlg.KODEKEY_PREFIX).start();
    }

    public void btnAddRentalKKClicked(ActionEvent e)
    {
        JFileChooser chooser = new JFileChooser(UserPreferences.getValue(this.messages[0]));
        chooser.setDialogTitle(this.messages[1]);
        chooser.setFileFilter(Container.getCustomFileFilter());
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        chooser.setMultiSelectionEnabled(false);
        if( JFileChooser.APPROVE_OPTION != chooser.showOpenDialog(this.ownerFrame) )
        {
            return;
        }

        File containerFile = chooser.getSelectedFile();
        Container selectedContainer = Application.loadContainer(containerFile.getAbsolutePath());
        if( null == selectedContainer )
        {
            ErrorDialog.showDialog(StorageManagerDlg.noContainerMessage);
            return;
        }
        if( !this.matchesProfile(selectedContainer) )
        {
            ErrorDialog.showDialog(StorageManagerDlg.invalidContainerMessage);
            return;
        }
        JFileChooser codesChooser = new JFileChooser(containerFile.getParent());
        codesChooser.setFileFilter(new CustomFileFilter(this.messages[3], this.messages[2]));
        codesChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        codesChooser.setMultiSelectionEnabled(false);
        if( JFileChooser.APPROVE_OPTION != codesChooser.showOpenDialog(this.ownerFrame) )
        {
            return;
        }
        containerFile = codesChooser.getSelectedFile();
        UserPreferences.putValue(this.messages[0], containerFile.getParent());
        // upload the file
        new S3UploadThread(this, containerFile.getAbsolutePath(), selectedContainer.getRzUID() + "/" + StorageManagerDlg.KODEKEY_PREFIX).start();
    }

    public void btnGenerateRentalKKClicked(ActionEvent e)
    {
        JFileChooser chooser = new JFileChooser(UserPreferences.getValue(this.messages[0]));
        chooser.setDialogTitle(this.messages[1]);
        chooser.setFileFilter(Container.getCustomFileFilter());
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        chooser.setMultiSelectionEnabled(false);
        if( JFileChooser.APPROVE_OPTION != chooser.showOpenDialog(this.ownerFrame) )
        {
            return;
        }

        File containerFile = chooser.getSelectedFile();
        Container selectedContainer = Application.loadContainer(containerFile.getAbsolutePath());
        if( null == selectedContainer )
        {
            ErrorDialog.showDialog(StorageManagerDlg.noContainerMessage);
            return;
        }

        if( !this.matchesProfile(selectedContainer) )
        {
            ErrorDialog.showDialog(StorageManagerDlg.invalidContainerMessage);
            return;
        }

        GenerateKodekeysDlg dlg = new GenerateKodekeysDlg("R" + this.rentalCountComboBox.getSelectedItem(), containerFile.getName().substring(0, containerFile.getName().lastIndexOf('.')));
        dlg.setVisible(true);

        if( dlg.getDialogResult() )
        {
            new S3UploadThread(this, dlg.getKodekeysFileName(), selectedContainer.getRzUID() + "/" + StorageManagerDlg.KODEKEY_PREFIX).start();
        }
    }

    public void btnDeleteRentalKKClicked(ActionEvent e)
    {
        JFileChooser chooser = new JFileChooser(UserPreferences.getValue(this.messages[0]));
        chooser.setDialogTitle(this.messages[1]);
        chooser.setFileFilter(Container.getCustomFileFilter());
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        chooser.setMultiSelectionEnabled(false);
        if( JFileChooser.APPROVE_OPTION != chooser.showOpenDialog(this.ownerFrame) )
        {
            return;
        }
        File containerFile = chooser.getSelectedFile();
        Container selectedContainer = Application.loadContainer(containerFile.getAbsolutePath());
        if( null == selectedContainer )
        {
            ErrorDialog.showDialog(StorageManagerDlg.noContainerMessage);
            return;
        }
        if( !this.matchesProfile(selectedContainer) )
        {
            ErrorDialog.showDialog(StorageManagerDlg.invalidContainerMessage);
            return;
        }
        JFileChooser codesChooser = new JFileChooser(containerFile.getParent());
        codesChooser.setFileFilter(new CustomFileFilter(this.messages[3], this.messages[2]));
        codesChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        codesChooser.setMultiSelectionEnabled(false);
        if( JFileChooser.APPROVE_OPTION != codesChooser.showOpenDialog(this.ownerFrame) )
        {
            return;
        }
        containerFile = codesChooser.getSelectedFile();
        UserPreferences.putValue(this.messages[0], containerFile.getParent());
        // delete objects indicated by file
        new DeleteObjectsThread(this, containerFile.getAbsolutePath(), selectedContainer.getRzUID() + "/" + StorageManagerDlg.KODEKEY_PREFIX).start();
    }

    public void btnAddRentalNoFBKKClicked(ActionEvent e)
    {
        JFileChooser chooser = new JFileChooser(UserPreferences.getValue(this.messages[0]));
        chooser.setDialogTitle(this.messages[1]);
        chooser.setFileFilter(Container.getCustomFileFilter());
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        chooser.setMultiSelectionEnabled(false);
        if( JFileChooser.APPROVE_OPTION != chooser.showOpenDialog(this.ownerFrame) )
        {
            return;
        }

        File containerFile = chooser.getSelectedFile();
        Container selectedContainer = Application.loadContainer(containerFile.getAbsolutePath());
        if( null == selectedContainer )
        {
            ErrorDialog.showDialog(StorageManagerDlg.noContainerMessage);
            return;
        }

        if( !this.matchesProfile(selectedContainer) )
        {
            ErrorDialog.showDialog(StorageManagerDlg.invalidContainerMessage);
            return;
        }
        JFileChooser codesChooser = new JFileChooser(containerFile.getParent());
        codesChooser.setFileFilter(new CustomFileFilter(this.messages[3], this.messages[2]));
        codesChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        codesChooser.setMultiSelectionEnabled(false);
        if( JFileChooser.APPROVE_OPTION != codesChooser.showOpenDialog(this.ownerFrame) )
        {
            return;
        }
        containerFile = codesChooser.getSelectedFile();
        UserPreferences.putValue(this.messages[0], containerFile.getParent());
        // upload the file
        new S3UploadThread(this, containerFile.getAbsolutePath(), selectedContainer.getRzUID() + "/" + StorageManagerDlg.KODEKEY_PREFIX).start();
    }

    public void btnGenerateRentalNoFBKKClicked(ActionEvent e)
    {
        JFileChooser chooser = new JFileChooser(UserPreferences.getValue(this.messages[0]));
        chooser.setDialogTitle(this.messages[1]);
        chooser.setFileFilter(Container.getCustomFileFilter());
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        chooser.setMultiSelectionEnabled(false);
        if( JFileChooser.APPROVE_OPTION != chooser.showOpenDialog(this.ownerFrame) )
        {
            return;
        }

        File containerFile = chooser.getSelectedFile();
        Container selectedContainer = Application.loadContainer(containerFile.getAbsolutePath());
        if( null == selectedContainer )
        {
            ErrorDialog.showDialog(StorageManagerDlg.noContainerMessage);
            return;
        }

        if( !this.matchesProfile(selectedContainer) )
        {
            ErrorDialog.showDialog(StorageManagerDlg.invalidContainerMessage);
            return;
        }

        GenerateKodekeysDlg dlg = new GenerateKodekeysDlg(this.messages[4] + this.noFBRentalCountComboBox.getSelectedItem(), containerFile.getName().substring(0, containerFile.getName().lastIndexOf('.')));
        dlg.setVisible(true);

        if( dlg.getDialogResult() )
        {
            new S3UploadThread(this, dlg.getKodekeysFileName(), selectedContainer.getRzUID() + "/" + StorageManagerDlg.KODEKEY_PREFIX).start();
        }
    }

    public void btnDeleteRentalNoFBKKClicked(ActionEvent e)
    {
        JFileChooser chooser = new JFileChooser(UserPreferences.getValue(this.messages[0]));
        chooser.setDialogTitle(this.messages[1]);
        chooser.setFileFilter(Container.getCustomFileFilter());
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        chooser.setMultiSelectionEnabled(false);
        if( JFileChooser.APPROVE_OPTION != chooser.showOpenDialog(this.ownerFrame) )
        {
            return;
        }
        File containerFile = chooser.getSelectedFile();
        Container selectedContainer = Application.loadContainer(containerFile.getAbsolutePath());
        if( null == selectedContainer )
        {
            ErrorDialog.showDialog(StorageManagerDlg.noContainerMessage);
            return;
        }
        if( !this.matchesProfile(selectedContainer) )
        {
            ErrorDialog.showDialog(StorageManagerDlg.invalidContainerMessage);
            return;
        }
        JFileChooser codesChooser = new JFileChooser(containerFile.getParent());
        codesChooser.setFileFilter(new CustomFileFilter(this.messages[3], this.messages[2]));
        codesChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        codesChooser.setMultiSelectionEnabled(false);
        if( JFileChooser.APPROVE_OPTION != codesChooser.showOpenDialog(this.ownerFrame) )
        {
            return;
        }
        containerFile = codesChooser.getSelectedFile();
        UserPreferences.putValue(this.messages[0], containerFile.getParent());
        // delete objects indicated by file
        new DeleteObjectsThread(this, containerFile.getAbsolutePath(), selectedContainer.getRzUID() + "/" + StorageManagerDlg.KODEKEY_PREFIX).start();
    }

    public void btnAddMembershipKKClicked(ActionEvent e)
    {
        JFileChooser chooser = new JFileChooser(UserPreferences.getValue(this.messages[0]));
        chooser.setFileFilter(new CustomFileFilter(this.messages[3], this.messages[2]));
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        chooser.setMultiSelectionEnabled(false);
        if( JFileChooser.APPROVE_OPTION != chooser.showOpenDialog(this.ownerFrame) )
        {
            return;
        }

        UserPreferences.putValue(this.messages[0], chooser.getSelectedFile().getParent());

        // upload the file
        new S3UploadThread(this, chooser.getSelectedFile().getAbsolutePath(), StorageManagerDlg.KODEKEY_PREFIX).start();
    }

    public void btnGenerateMembershipKKClicked(ActionEvent e)
    {
        GenerateKodekeysDlg dlg = new GenerateKodekeysDlg("M");
        dlg.setVisible(true);
        if( dlg.getDialogResult() )
        {
            new S3UploadThread(this, dlg.getKodekeysFileName(), StorageManagerDlg.KODEKEY_PREFIX).start();
        }
    }

    public void btnDeleteMembershipKKClicked(ActionEvent e)
    {
        JFileChooser chooser = new JFileChooser(UserPreferences.getValue(this.messages[0]));
        chooser.setFileFilter(new CustomFileFilter(this.messages[3], this.messages[2]));
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        chooser.setMultiSelectionEnabled(false);
        if( JFileChooser.APPROVE_OPTION != chooser.showOpenDialog(this.ownerFrame) )
        {
            return;
        }

        UserPreferences.putValue(this.messages[0], chooser.getSelectedFile().getParent());

        // delete objects indicated by file
        new DeleteObjectsThread(this, chooser.getSelectedFile().getAbsolutePath(), StorageManagerDlg.KODEKEY_PREFIX).start();
    }

    public void btnAddMembershipNoFBKKClicked(ActionEvent e)
    {
        JFileChooser chooser = new JFileChooser(UserPreferences.getValue(this.messages[0]));
        chooser.setFileFilter(new CustomFileFilter(this.messages[3], this.messages[2]));
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        chooser.setMultiSelectionEnabled(false);
        if( JFileChooser.APPROVE_OPTION != chooser.showOpenDialog(this.ownerFrame) )
        {
            return;
        }

        UserPreferences.putValue(this.messages[0], chooser.getSelectedFile().getParent());

        // upload the file
        new S3UploadThread(this, chooser.getSelectedFile().getAbsolutePath(), StorageManagerDlg.KODEKEY_PREFIX).start();
    }

    public void btnGenerateMembershipNoFBKKClicked(ActionEvent e)
    {
        GenerateKodekeysDlg dlg = new GenerateKodekeysDlg(this.messages[5]);
        dlg.setVisible(true);
        if( dlg.getDialogResult() )
        {
            new S3UploadThread(this, dlg.getKodekeysFileName(), StorageManagerDlg.KODEKEY_PREFIX).start();
        }
    }

    public void btnDeleteMembershipNoFBKKClicked(ActionEvent e)
    {
        JFileChooser chooser = new JFileChooser(UserPreferences.getValue(this.messages[0]));
        chooser.setFileFilter(new CustomFileFilter(this.messages[3], this.messages[2]));
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        chooser.setMultiSelectionEnabled(false);
        if( JFileChooser.APPROVE_OPTION != chooser.showOpenDialog(this.ownerFrame) )
        {
            return;
        }

        UserPreferences.putValue(this.messages[0], chooser.getSelectedFile().getParent());

        // delete objects indicated by file
        new DeleteObjectsThread(this, chooser.getSelectedFile().getAbsolutePath(), StorageManagerDlg.KODEKEY_PREFIX).start();
    }

    public void btnCloseClicked(ActionEvent e)
    {
        this.confirmed = true;
        this.closeDialog();
    }

    public void btnFindFileIDClicked(ActionEvent e)
    {
        JFileChooser chooser = new JFileChooser(UserPreferences.getValue(this.messages[0]));
        chooser.setDialogTitle(this.messages[1]);
        chooser.setFileFilter(Container.getCustomFileFilter());
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        chooser.setMultiSelectionEnabled(false);
        if( JFileChooser.APPROVE_OPTION != chooser.showOpenDialog(this.ownerFrame) )
        {
            return;
        }
        Container selectedContainer = Application.loadContainer(chooser.getSelectedFile().getAbsolutePath());
        if( null == selectedContainer )
        {
            ErrorDialog.showDialog(StorageManagerDlg.noContainerMessage);
            return;
        }
        if( !this.matchesProfile(selectedContainer) )
        {
            ErrorDialog.showDialog(StorageManagerDlg.invalidContainerMessage);
            return;
        }
        
        JOptionPane.showInputDialog(this, this.messages[20] + selectedContainer.getName() + this.messages[19],
                this.messages[21], JOptionPane.INFORMATION_MESSAGE, null, null, selectedContainer.getRzUID());
    }

    @Override
    public void followHyperlink(URL url, String label)
    {
        BareBonesBrowserLaunch.openURL(url.toString());
    }

    private boolean matchesProfile(Container container)
    {
        Profile profile = UserPreferences.getCurrentProfile();
        return ( container.getCreatorDbKey().compareTo(profile.getDbKey()) == 0
            && container.getDevPayAccessKey().compareTo(profile.getDevPayUserAccessKey()) == 0
            && container.getDevPaySecretKey().compareTo(profile.getDevPayUserSecretKey()) == 0
            && container.getDevPayProductToken().compareTo(profile.getDevPayProductToken()) == 0
            && container.getDevPayUserToken().compareTo(profile.getDevPayUserToken()) == 0 );
    }
    static void forwardWindowClosing(StorageManagerDlg dlg, WindowEvent e)
    {
        dlg.handleWindowClosing(e);
    }
    static AWSCredentials getCredentials(StorageManagerDlg dlg)
    {
        return dlg.credentials;
    }
    static Profile getProfile(StorageManagerDlg dlg)
    {
        return dlg.profile;
    }
    static Profile getDevPayInfo(StorageManagerDlg dlg)
    {
        return dlg.profile;
    }
    static S3Bucket getBucket(StorageManagerDlg dlg)
    {
        return dlg.bucket;
    }

    // strings are stored XOR-masked with a repeating five-value key
    private static String decode( String datum )
    {
        char[] crypto = datum.toCharArray();
        for( int i = 0; i < crypto.length; ++i )
        {
            int k;
            switch( i % 5 )
            {
                case 0:
                    k = 40;
                    break;
                case 1:
                    k = 72;
                    break;
                case 2:
                    k = 32;
                    break;
                case 3:
                    k = 8;
                    break;
                default:
                    k = 98;
                    break;
            }
            crypto[i] = (char) (crypto[i] ^ k);
        }
        return new String(crypto).intern();
    }

    private static final String[] messages;
    static
    {
        invalidContainerMessage = decode("\u007c\u0020\u0049\u007b\u0042\u004b\u0027\u004e\u007c\u0003\u0041\u0026\u0045\u007a\u0042\u005f\u0029\u0053\u0028\u000c\u0047\u003c\u0000\u0065\u0003\u004c\u002d\u0000\u007f\u000b\\\u0020\u0000\u007c\n\u004d\u0068\u0043\u007d\u0010\u005a\u002d\u004e\u007c\u0042\u0058\u003a\u004f\u006e\u000b\u0044\u002d\u000e" /* This container was not made with the current profile. */);
        noContainerMessage = decode("\u007c\u0020\u0045\u0028\u0004\u0041\u0024\u0045\u0028\u000b\u005b\u0068\u004e\u0067\u0016\u0008\u0029\u0000\u004b\u001b\u005a\u0027\u0064\u0067\u0010\u0008\u002b\u004f\u0066\u0016\u0049\u0021\u004e\u006d\u0010\u0006" /* The file is not a CyroDor container. */);
        KODEKEY_PREFIX = decode("\u0043\u0027\u0044\u006d\u0009\u004d\u0031\u0053\u0027" /* kodekeys/ */);

        String[] data = {
            "\u0044\u0029\u0053\u007c\u0029\u0047\u002c\u0045\u0063\u0007\u0051\u003b\u0066\u0067\u000e\u004c\u002d\u0052" /* lastKodekeysFolder */, "\u006b\u0020\u004f\u0067\u0011\u004d\u0068\u0041\u0028\u0001\u0047\u0026\u0054\u0069\u000b\u0046\u002d\u0052" /* Choose a container */, "\u0063\u0027\u0044\u006d\u0009\u004d\u0031\u0053\u0028\u0004\u0041\u0024\u0045\u007b" /* Kodekeys files */, "\\\u0030\u0054" /* txt */, "\u0066\u001a" /* NR */, "\u0066\u0005" /* NM */, "\u006f\u002d\u004e\u006d\u0010\u0049\u003c\u0045" /* Generate */, "\u0069\u002c\u0044" /* Add */, "\u0078\u003d\u0052\u006b\n\u0049\u003b\u0045" /* Purchase */, "\u007a\u002d\u004e\u007c\u0003\u0044\u0068\u0057\u0061\u0016\u0040\u0027\u0055\u007c\u0042\u006e\u0029\u0043\u006d\u0000\u0047\u0027\u004b" /* Rental without Facebook */, "\u006e\u0021\u004e\u006c\u0042\u004e\u0021\u004c\u006d\u0042\u0061\u000c" /* Find file ID */,
            "\u006b\u0024\u004f\u007b\u0007" /* Close */, "\u0007\u002b\u0059\u007a\r\u004c\u0027\u0052\u0027\u0005\u005d\u0021\u000f\u0061\u000f\u0049\u002f\u0045\u007b\u004d\u0041\u002b\u004f\u0066\u004c\u0058\u0026\u0047" /* /cyrodor/gui/images/icon.png */, "\u006c\u002d\u004c\u006d\u0016\u004d" /* Delete */, "\u0065\u002d\u004d\u006a\u0007\u005a\u003b\u0048\u0061\u0012" /* Membership */, "\u0067\u0026\u004c\u0061\u000c\u004d\u0068\u0053\u007c\r\u005a\u0029\u0047\u006d" /* Online storage */, "\u0065\u002d\u004d\u006a\u0007\u005a\u003b\u0048\u0061\u0012\u0008\u003f\u0049\u007c\n\u0047\u003d\u0054\u0028\u0024\u0049\u002b\u0045\u006a\r\u0047\u0023" /* Membership without Facebook */, "\u007a\u002d\u004e\u007c\u0003\u0044" /* Rental */, "\u007c\u0020\u0045\u0028\r\u0046\u0024\u0049\u0066\u0007\u0008\u003b\u0054\u0067\u0010\u0049\u002f\u0045\u0028\u0001\u0049\u0026\u004e\u0067\u0016\u0008\u002a\u0045\u0028\u0017\u005b\u002d\u0044\u0026" /* The online storage cannot be used. */, "\u0008\u0021\u0053\u0028\u0011\u0040\u0027\u0057\u0066\u0042\u004a\u002d\u004c\u0067\u0015\u0006" /*  is shown below. */, "\u007c\u0020\u0045\u0028\u0004\u0041\u0024\u0045\u0028\u002b\u006c\u0068\u004f\u006e\u0042" /* The file ID of  */, "\u006e\u0021\u004c\u006d\u0042\u0061\u000c" /* File ID */
        };
        String[] decoded = new String[22];
        for( int index = 0; index < decoded.length; ++index )
        {
            decoded[index] = decode(data[index]);
        }
        messages = decoded;
    }
}
