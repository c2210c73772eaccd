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

import cyrodor.core.multithread.CheckKKCertThread;
import cyrodor.core.multithread.RzThread;
import cyrodor.core.storage.Container;
import cyrodor.gui.components.CustomFileFilter;

/**
 * Asks for the .kkcert file of a container that requires one, and checks it against the kkcert
 * built into the container.
 */
public class KKeyCertDlg extends JDialog
{
    private static final long serialVersionUID = 1L;

    private static final String KKCERT_EXTENSION = "kkcert";

    private final Container container;
    private boolean dialogResult = false;

    private JButton chooseButton = new JButton("Choose kkcert file...");
    private JButton cancelButton = new JButton("Cancel");

    public KKeyCertDlg(Container container)
    {
        super();
        this.container = container;
        setTitle("Kodekey certificate");
        setModal(true);
        setResizable(false);
        addWindowListener(new KKeyCertWindowClosingListener(this));

        JPanel panel = new JPanel(new GridLayout(2, 2, 5, 5));
        panel.add(new JLabel(container.getName() + " requires its kkcert file."));
        panel.add(new JLabel());
        panel.add(chooseButton);
        panel.add(cancelButton);
        getContentPane().add(panel);

        chooseButton.addActionListener(new KKeyCertBrowseListener(this));
        cancelButton.addActionListener(new KKeyCertCancelListener(this));

        pack();
        setLocationRelativeTo(null);
    }

    public boolean getDialogResult()
    {
        return dialogResult;
    }

    /**
     * Whether the file is the kkcert built into the container
     */
    boolean checkCertificate(File file)
    {
        CheckKKCertThread thread = new CheckKKCertThread(container.getKkcertFile(), file);
        thread.start();
        try
        {
            thread.join();
        }
        catch (InterruptedException e)
        {
            return false;
        }
        return thread.getResult() == RzThread.Result.Completed;
    }

    private void closeDialog(boolean result)
    {
        dialogResult = result;
        setVisible(false);
        dispose();
    }

    static void dispatchBrowse(KKeyCertDlg dlg, ActionEvent evt)
    {
        JFileChooser chooser = new JFileChooser();
        chooser.setFileFilter(new CustomFileFilter(KKCERT_EXTENSION, "Kodekey certificates"));
        if (chooser.showOpenDialog(dlg) != JFileChooser.APPROVE_OPTION)
            return;
        if (!dlg.checkCertificate(chooser.getSelectedFile()))
        {
            ErrorDialog.showDialog("This kkcert file does not belong to " + dlg.container.getName() + ".");
            return;
        }
        dlg.closeDialog(true);
    }

    static void dispatchCancel(KKeyCertDlg dlg, ActionEvent evt)
    {
        dlg.closeDialog(false);
    }

    static void dispatchWindowClosing(KKeyCertDlg dlg, WindowEvent evt)
    {
        dlg.closeDialog(false);
    }
}
