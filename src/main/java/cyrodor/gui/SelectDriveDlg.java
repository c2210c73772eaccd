package cyrodor.gui;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Asks for the drive (or folder) that the Facebook auth files are copied to
 */
public class SelectDriveDlg extends JDialog
{
    private static final long serialVersionUID = 1L;

    private boolean dialogResult = false;

    private JComboBox driveComboBox = new JComboBox(File.listRoots());
    private JButton okButton = new JButton("OK");
    private JButton cancelButton = new JButton("Cancel");

    public SelectDriveDlg()
    {
        super();
        setTitle("Select drive");
        setModal(true);
        setResizable(false);
        addWindowListener(new SelectDriveWindowClosingListener(this));

        driveComboBox.setEditable(true);
        JPanel panel = new JPanel(new GridLayout(2, 2, 5, 5));
        panel.add(new JLabel("Drive:"));
        panel.add(driveComboBox);
        panel.add(okButton);
        panel.add(cancelButton);
        getContentPane().add(panel);

        okButton.addActionListener(new SelectDriveOkListener(this));
        cancelButton.addActionListener(new SelectDriveCancelListener(this));

        pack();
        setLocationRelativeTo(null);
    }

    public boolean getDialogResult()
    {
        return dialogResult;
    }

    public File getSelectedDrive()
    {
        // the path shown in the field, typed or chosen
        return new File(driveComboBox.getEditor().getItem().toString());
    }

    public void btnOKClicked(ActionEvent e)
    {
        if (!getSelectedDrive().isDirectory())
        {
            ErrorDialog.showDialog("The drive " + getSelectedDrive() + " cannot be found.");
            return;
        }
        closeDialog(true);
    }

    public void btnCancelClicked(ActionEvent e)
    {
        closeDialog(false);
    }

    private void closeDialog(boolean result)
    {
        dialogResult = result;
        setVisible(false);
        dispose();
    }

    static void dispatchWindowClosing(SelectDriveDlg dlg, WindowEvent e)
    {
        dlg.closeDialog(false);
    }
}
