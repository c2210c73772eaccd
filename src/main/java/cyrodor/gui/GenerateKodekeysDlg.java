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
import javax.swing.SwingUtilities;

import cyrodor.core.util.UserPreferences;
import cyrodor.gui.components.CustomFileFilter;

/**
 * Asks for a number of kodekeys and a file, and writes that many new kodekeys with the given prefix
 * into the file, one a line.
 */
public class GenerateKodekeysDlg extends JDialog
{
    private static final long serialVersionUID = 1L;

    private static final String LAST_FOLDER = "lastKodekeysFolder";
    private static final String FILE_EXTENSION = "txt";
    private static final String LINE_END = "\r\n";

    private final String prefix;
    private final String containerName;
    private String kodekeysFileName;
    private boolean dialogResult = false;
    private ProgressDialog progressDialog;

    private JTextField countField = new JTextField();
    private JButton generateButton = new JButton("Generate");
    private JButton cancelButton = new JButton("Cancel");

    public GenerateKodekeysDlg(String prefix)
    {
        this(prefix, "");
    }

    public GenerateKodekeysDlg(String prefix, String containerName)
    {
        super();
        this.prefix = prefix;
        this.containerName = containerName;
        initComponents();
    }

    private void initComponents()
    {
        setTitle("Generate kodekeys");
        setModal(true);
        setResizable(false);
        addWindowListener(new GenerateKodekeysWindowClosingListener(this));

        JPanel panel = new JPanel(new GridLayout(2, 2, 5, 5));
        panel.add(new JLabel("Number of kodekeys:"));
        panel.add(countField);
        panel.add(generateButton);
        panel.add(cancelButton);
        getContentPane().add(panel);

        countField.getDocument().addDocumentListener(new GenerateKodekeysDocumentListener(this));
        generateButton.addActionListener(new GenerateKodekeysGenerateListener(this));
        cancelButton.addActionListener(new GenerateKodekeysCancelListener(this));
        generateButton.setEnabled(false);

        pack();
        setLocationRelativeTo(null);
    }

    public boolean getDialogResult()
    {
        return dialogResult;
    }

    public String getKodekeysFileName()
    {
        return kodekeysFileName;
    }

    private long getCount()
    {
        try
        {
            return Long.parseLong(countField.getText().trim());
        }
        catch (NumberFormatException e)
        {
            return 0;
        }
    }

    // Generate: choose the file, then write the kodekeys into it
    private void onGenerate(ActionEvent e)
    {
        JFileChooser chooser = new JFileChooser(UserPreferences.getValue(LAST_FOLDER));
        chooser.setFileFilter(new CustomFileFilter(FILE_EXTENSION, "Kodekeys files"));
        chooser.setSelectedFile(new File(UserPreferences.getValue(LAST_FOLDER), containerName + prefix + "." + FILE_EXTENSION));
        if (chooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION)
            return;
        UserPreferences.putValue(LAST_FOLDER, chooser.getSelectedFile().getParent());
        kodekeysFileName = chooser.getSelectedFile().getAbsolutePath();

        progressDialog = new ProgressDialog(this, "Cancel");
        SwingUtilities.invokeLater(new GenerateKodekeysStartRunnable(this, getTitle(), kodekeysFileName, 0, 100, null, ""));

        final KodekeyWriterThread writer = new KodekeyWriterThread(this, kodekeysFileName, getCount(), prefix);
        writer.start();
        new Thread()
        {
            @Override
            public void run()
            {
                try
                {
                    writer.join();
                }
                catch (InterruptedException ex)
                {
                }
                SwingUtilities.invokeLater(new GenerateKodekeysStopRunnable(GenerateKodekeysDlg.this));
                if (writer.getError() != null)
                {
                    SwingUtilities.invokeLater(new Runnable()
                    {
                        public void run()
                        {
                            ErrorDialog.showDialog("The kodekeys could not be written.", writer.getError());
                        }
                    });
                    return;
                }
                dialogResult = true;
                // closed on the event thread, after the queued start and stop
                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        closeDialog();
                    }
                });
            }
        }.start();
    }

    private void closeDialog()
    {
        setVisible(false);
        dispose();
    }

    static void handleGenerate(GenerateKodekeysDlg dlg, ActionEvent e)
    {
        dlg.onGenerate(e);
    }

    static void handleCancel(GenerateKodekeysDlg dlg, ActionEvent e)
    {
        dlg.closeDialog();
    }

    static void onTextChanged(GenerateKodekeysDlg dlg)
    {
        dlg.generateButton.setEnabled(dlg.getCount() > 0);
    }

    static ProgressDialog getProgressDialog(GenerateKodekeysDlg dlg)
    {
        return dlg.progressDialog;
    }

    static void dispatchWindowClosing(GenerateKodekeysDlg dlg, WindowEvent e)
    {
        dlg.closeDialog();
    }

    static String getSuffix(GenerateKodekeysDlg dlg)
    {
        return LINE_END;
    }

    static void updateProgress(GenerateKodekeysDlg dlg, String message, String detail, int progress)
    {
        SwingUtilities.invokeLater(new GenerateKodekeysUpdateRunnable(dlg, message, detail, progress));
    }
}
