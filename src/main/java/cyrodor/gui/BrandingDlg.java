package cyrodor.gui;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

import cyrodor.core.util.UserPreferences;

/**
 * Branding of a container: a banner image, a header text and the address the banner links to.
 * The choices are kept in the preferences for the next container.
 */
public class BrandingDlg extends JDialog
{
    private static final long serialVersionUID = 1L;

    // preference keys, the same as CyroDorOptionsDlg reads
    static final String BANNER_FILE = "bannerFile";
    static final String HEADER_TEXT = "customHeaderText";
    static final String BANNER_URL = "customBannerURL";

    private boolean dialogResult = false;

    private JTextField bannerFileField = new JTextField(30);
    private JButton browseButton = new JButton("Browse...");
    private JTextField headerTextField = new JTextField(30);
    private JTextField bannerUrlField = new JTextField(30);
    private JButton okButton = new JButton("OK");
    private JButton cancelButton = new JButton("Cancel");

    public BrandingDlg()
    {
        super();
        setTitle("Branding");
        setModal(true);
        setResizable(false);
        addWindowListener(new BrandingWindowListener(this));

        JPanel panel = new JPanel(new GridLayout(4, 3, 5, 5));
        panel.add(new JLabel("Banner image:"));
        panel.add(bannerFileField);
        panel.add(browseButton);
        panel.add(new JLabel("Header text:"));
        panel.add(headerTextField);
        panel.add(new JLabel());
        panel.add(new JLabel("Banner link:"));
        panel.add(bannerUrlField);
        panel.add(new JLabel());
        panel.add(new JLabel());
        panel.add(okButton);
        panel.add(cancelButton);
        getContentPane().add(panel);

        browseButton.addActionListener(new BrandingBrowseListener(this));
        bannerFileField.getDocument().addDocumentListener(new BrandingDlgDocListener(this));
        okButton.addActionListener(new BrandingCloseListener(this));
        cancelButton.addActionListener(new BrandingCloseListener(this));

        pack();
        setLocationRelativeTo(null);
    }

    public boolean getDialogResult()
    {
        return dialogResult;
    }

    public File getBannerFile()
    {
        return new File(bannerFileField.getText());
    }

    public String getCustomHeaderText()
    {
        return headerTextField.getText();
    }

    public String getCustomBannerURL()
    {
        return bannerUrlField.getText();
    }

    // a banner is optional; one that is named must exist
    private void updateOkEnabled()
    {
        String name = bannerFileField.getText();
        okButton.setEnabled(name.length() == 0 || new File(name).isFile());
    }

    private void closeDialog(boolean result)
    {
        if (result)
        {
            UserPreferences.putValue(BANNER_FILE, bannerFileField.getText());
            UserPreferences.putValue(HEADER_TEXT, headerTextField.getText());
            UserPreferences.putValue(BANNER_URL, bannerUrlField.getText());
        }
        dialogResult = result;
        setVisible(false);
        dispose();
    }

    static void handleBrowse(BrandingDlg dlg, ActionEvent e)
    {
        JFileChooser chooser = new JFileChooser(dlg.bannerFileField.getText());
        if (chooser.showOpenDialog(dlg) == JFileChooser.APPROVE_OPTION)
            dlg.bannerFileField.setText(chooser.getSelectedFile().getAbsolutePath());
    }

    static void handleDocumentUpdate(BrandingDlg dlg, DocumentEvent e)
    {
        dlg.updateOkEnabled();
    }

    static void buttonClicked(BrandingDlg dlg, ActionEvent e)
    {
        dlg.closeDialog(e.getSource() == dlg.okButton);
    }

    static void onWindowOpened(BrandingDlg dlg, WindowEvent e)
    {
        dlg.bannerFileField.setText(UserPreferences.getValue(BANNER_FILE));
        dlg.headerTextField.setText(UserPreferences.getValue(HEADER_TEXT));
        dlg.bannerUrlField.setText(UserPreferences.getValue(BANNER_URL));
    }

    static void onWindowClosing(BrandingDlg dlg, WindowEvent e)
    {
        dlg.closeDialog(false);
    }
}
