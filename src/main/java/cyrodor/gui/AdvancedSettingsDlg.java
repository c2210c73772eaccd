package cyrodor.gui;

import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import cyrodor.core.util.Miscellaneous;
import cyrodor.core.util.UserPreferences;
import cyrodor.gui.components.JTextFieldLimit;

public class AdvancedSettingsDlg extends JDialog {

  private JPanel mainPanel = new JPanel();
  private JLabel lblThreads = new JLabel();
  private JTextField threadsField = new JTextField();
  private JCheckBox chkUseProxy = new JCheckBox();
  private JLabel lblProxyHost = new JLabel();
  private JTextField proxyHostField = new JTextField();
  private JLabel lblProxyPort = new JLabel();
  private JTextField proxyPortField = new JTextField();
  private JLabel lblProxyUser = new JLabel();
  private JTextField proxyUserField = new JTextField();
  private JLabel lblProxyPassword = new JLabel();
  private JPasswordField proxyPasswordField = new JPasswordField();
  private JButton btnOK = new JButton();
  private JButton btnCancel = new JButton();

  private static final String[] strings;

  // The strings are stored XOR-encoded and decoded once when the class loads.
  static {
    String[] temp = new String[16];

    int iterator = -1;
    temp[++iterator] = decode("\u0015\u0017\u0021\u0068\u0063\u0030\u0016\u002b\u0062" /* proxyUser */);
    temp[++iterator] = decode("\u0015\u0017\u0021\u0068\u0063\u0035\u0004\u003d\u0063\u006d\n\u0017\u002a" /* proxyPassword */);
    temp[++iterator] = decode("\u0015\u0017\u0021\u0068\u0063\u0035\n\u003c\u0064" /* proxyPort */);
    temp[++iterator] = decode("\u0010\u0016\u002b\u0040\u0068\n\u001d\u0037" /* useProxy */);
    temp[++iterator] = decode("\u0015\u0017\u0021\u0068\u0063\u002d\n\u003d\u0064" /* proxyHost */);
    temp[++iterator] = decode("\u0031\r\u002b\u0030\u006a\u0017\n\u0036\u0069\u003a\u0015\n\u003c\u0064\u003a\u0008\u0010\u003d\u0064\u003a\u0007\u0000\u006e\u0071\u003a\u000b\u0010\u0023\u0072\u007f\u0017\u0045\u0028\u0062\u0075\u0008\u0045\u007f\u0030\u006e\n\u0045\u0078\u0025\u002f\u0056\u0050\u0060" /* The proxy port must be a number from 1 to 65535. */);
    temp[++iterator] = decode("\u0031\r\u002b\u0030\u0074\u0010\u0008\u002c\u0075\u0068\u0045\n\u0028\u0030\u0049\u0056\u0045\u003a\u0078\u0068\u0000\u0004\u002a\u0063\u003a\u0008\u0010\u003d\u0064\u003a\u0007\u0000\u006e\u0071\u003a\u000b\u0010\u0023\u0072\u007f\u0017\u0045\u0028\u0062\u0075\u0008\u0045\u007f\u0030\u006e\n\u0045\u0077\u0029\u0023\u004b" /* The number of S3 threads must be a number from 1 to 999. */);
    temp[++iterator] = decode("\u0036\u0056\u006e\u0064\u0072\u0017\u0000\u002f\u0074\u0069\u005f" /* S3 threads: */);
    temp[++iterator] = decode("\u0035\u0017\u0021\u0068\u0063\u0045\u0015\u002f\u0063\u0069\u0012\n\u003c\u0074\u0020" /* Proxy password: */);
    temp[++iterator] = decode("\u0024\u0001\u0038\u0071\u0074\u0006\u0000\u002a\u0030\u0069\u0000\u0011\u003a\u0079\u0074\u0002\u0016" /* Advanced settings */);
    temp[++iterator] = decode("\u0035\u0017\u0021\u0068\u0063\u0045\u0015\u0021\u0062\u006e\u005f" /* Proxy port: */);
    temp[++iterator] = decode("\u0035\u0017\u0021\u0068\u0063\u0045\u0010\u003d\u0075\u0068\u005f" /* Proxy user: */);
    temp[++iterator] = decode("\u0030\u0016\u002b\u0030\u007b\u0045\u0015\u003c\u007f\u0062\u001c" /* Use a proxy */);
    temp[++iterator] = decode("\u0026\u0004\u0020\u0073\u007f\u0009" /* Cancel */);
    temp[++iterator] = decode("\u0035\u0017\u0021\u0068\u0063\u0045\r\u0021\u0063\u006e\u005f" /* Proxy host: */);
    temp[++iterator] = decode("\u002a\u002e" /* OK */);

    strings = temp;
  }

  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    for (int index = 0; index < chars.length; index++) {
      int key;
      switch (index % 5) {
        case 0:
          key = 101;
          break;
        case 1:
          key = 101;
          break;
        case 2:
          key = 78;
          break;
        case 3:
          key = 16;
          break;
        default:
          key = 26;
          break;
      }
      chars[index] = (char) (chars[index] ^ key);
    }
    return new String(chars).intern();
  }

  public AdvancedSettingsDlg() {
    super();
    layoutComponents();

    threadsField.setText(Integer.toString(UserPreferences.getS3ThreadsCount()));
    chkUseProxy.setSelected(UserPreferences.getValue(strings[3], false));
    if (chkUseProxy.isSelected()) {
        proxyHostField.setText(UserPreferences.getValue(strings[4]));
        proxyPortField.setText(UserPreferences.getValue(strings[2]));
        proxyUserField.setText(UserPreferences.getValue(strings[0]));
        proxyPasswordField.setText(UserPreferences.getValue(strings[1]));
    } else {
            proxyHostField.setEnabled(false);
            proxyPortField.setEnabled(false);
            proxyUserField.setEnabled(false);
            proxyPasswordField.setEnabled(false);
        }
  }

  private void layoutComponents() {
    this.addWindowListener(new AdvancedSettingsWindowListener(this));
    this.setTitle(this.strings[9]);
    this.setResizable(false);
    this.setModal(true);

    switch (Miscellaneous.getOS()) {
      case MacOS:
          setBounds(0, 0, 230, 280);
          setLocationRelativeTo(null);

          this.getContentPane().setLayout(null);
          this.getContentPane().add(mainPanel);
          mainPanel.setBounds(0, 0, 230, 280);
          
          Insets insets = new Insets(1, 1, 1, 1);
          mainPanel.setLayout(new GridBagLayout());
          mainPanel.add(lblThreads,     new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, insets, 0, 0));
          mainPanel.add(threadsField,   new GridBagConstraints(2, 0, 2, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, insets, 0, 0));
          mainPanel.add(chkUseProxy,    new GridBagConstraints(0, 2, 2, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, insets, 0, 0));
          mainPanel.add(lblProxyHost,   new GridBagConstraints(0, 3, 2, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, insets, 0, 0));
          mainPanel.add(proxyHostField, new GridBagConstraints(2, 3, 2, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, insets, 0, 0));
          mainPanel.add(lblProxyPort,   new GridBagConstraints(0, 4, 2, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, insets, 0, 0));
          mainPanel.add(proxyPortField, new GridBagConstraints(2, 4, 2, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, insets, 0, 0));
          mainPanel.add(lblProxyUser,   new GridBagConstraints(0, 5, 2, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, insets, 0, 0));
          mainPanel.add(proxyUserField, new GridBagConstraints(2, 5, 2, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, insets, 0, 0));
          mainPanel.add(lblProxyPassword,   new GridBagConstraints(0, 6, 2, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, insets, 0, 0));
          mainPanel.add(proxyPasswordField, new GridBagConstraints(2, 6, 2, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, insets, 0, 0));
          mainPanel.add(btnOK,    new GridBagConstraints(0, 7, 2, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, insets, 0, 0));
          mainPanel.add(btnCancel,new GridBagConstraints(2, 7, 2, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, insets, 0, 0));
          break;
      case Linux:
      case Windows:
      case Undefined:
          setBounds(0, 0, 260, 260);
          setLocationRelativeTo(null);
          Insets insets2 = new Insets(5,7,5,7);
          getContentPane().setLayout(new GridBagLayout());
            getContentPane().add(lblThreads,    new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, insets2, 0, 0));
            getContentPane().add(threadsField,  new GridBagConstraints(2, 0, 2, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, insets2, 0, 0));
            getContentPane().add(chkUseProxy,   new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, insets2, 0, 0));
            getContentPane().add(lblProxyHost,  new GridBagConstraints(0, 2, 2, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, insets2, 0, 0));
            getContentPane().add(proxyHostField,    new GridBagConstraints(2, 2, 2, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, insets2, 0, 0));
            getContentPane().add(lblProxyPort,  new GridBagConstraints(0, 3, 2, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, insets2, 0, 0));
            getContentPane().add(proxyPortField,    new GridBagConstraints(2, 3, 2, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, insets2, 0, 0));
            getContentPane().add(lblProxyUser,  new GridBagConstraints(0, 4, 2, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, insets2, 0, 0));
            getContentPane().add(proxyUserField,    new GridBagConstraints(2, 4, 2, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, insets2, 0, 0));
            getContentPane().add(lblProxyPassword,  new GridBagConstraints(0, 5, 2, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, insets2, 0, 0));
            getContentPane().add(proxyPasswordField,    new GridBagConstraints(2, 5, 2, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, insets2, 0, 0));
            getContentPane().add(btnOK, new GridBagConstraints(0, 6, 2, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, insets2, 0, 0));
            getContentPane().add(btnCancel, new GridBagConstraints(2, 6, 2, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, insets2, 0, 0));
          break;
    }

    threadsField.setDocument(new JTextFieldLimit(3));
    lblThreads.setText(this.strings[7]);
    chkUseProxy.setText(this.strings[12]);
    lblProxyHost.setText(this.strings[14]);
    lblProxyPort.setText(this.strings[10]);
    lblProxyUser.setText(this.strings[11]);
    lblProxyPassword.setText(this.strings[8]);
    btnOK.setText(this.strings[15]);
    btnCancel.setText(this.strings[13]);

    chkUseProxy.addActionListener(new AdvancedSettingsUseProxyListener(this));
    btnOK.addActionListener(new AdvancedSettingsOkListener(this));
    btnCancel.addActionListener(new AdvancedSettingsCancelListener(this));
  }

  public void chkUseProxyClicked(ActionEvent e) {
    boolean state = chkUseProxy.isSelected();
    proxyHostField.setEnabled(state);
    proxyPortField.setEnabled(state);
    proxyUserField.setEnabled(state);
    proxyPasswordField.setEnabled(state);
  }

  public void btnOKClicked(ActionEvent e) {
    int value;
    try {
      value = Integer.parseInt(threadsField.getText());
    } catch (NumberFormatException nfe) {
      ErrorDialog.showDialog(this.strings[6]);
      return;
    }
    if (value > 0 && value <= 999) {
      int proxyPort = 0;
      if (chkUseProxy.isSelected()) {
        try {
          proxyPort = Integer.parseInt(proxyPortField.getText());
        } catch (NumberFormatException nfe) {
          ErrorDialog.showDialog(this, null, this.strings[5], null);
          return;
        }
        if (proxyPort <= 0 || proxyPort > 65535) {
          ErrorDialog.showDialog(this, null, this.strings[5], null);
          return;
        }
      }
      this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

      UserPreferences.updateDebugMode();

      UserPreferences.saveS3ThreadsCount(value);
      UserPreferences.updateS3ThreadsCount();

      UserPreferences.saveProxySettings(chkUseProxy.isSelected(), proxyHostField.getText(), Integer.toString(proxyPort), proxyUserField.getText(), new String(proxyPasswordField.getPassword()));
      UserPreferences.updateProxySettings();

      this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

      setVisible(false);
      dispose();
    } else {
      ErrorDialog.showDialog(this.strings[6]);
    }
  }

  public void btnCancelClicked(ActionEvent e) {
    setVisible(false);
    dispose();
  }

  private void closeDialog(WindowEvent e) {
    setVisible(false);
    dispose();
  }

  // Entry point for the window listener to close the dialog.
  static void dispatchClose(AdvancedSettingsDlg dlg, WindowEvent e) {
    dlg.closeDialog(e);
  }
}
