package cyrodor.gui;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.KeyStroke;

import org.jets3t.service.multithread.CancelEventTrigger;

/**
 * A dialog showing the progress of a long task, with a button to cancel it where the task can be
 * cancelled.
 */
public class ProgressDialog extends JDialog
{
    private static final long serialVersionUID = -2117372125237154325L;

    //read by the table models, default 0
    public static int flowFlag = 0;

    private final JLabel messageLabel = new JLabel();
    private final JLabel statusLabel = new JLabel();
    private final JProgressBar progressBar = new JProgressBar();
    private final JButton cancelButton;
    private CancelEventTrigger cancelTrigger;

    public ProgressDialog(Frame owner, String cancelText)
    {
        super(owner);
        cancelButton = new JButton(cancelText);
        layoutComponents();
    }

    public ProgressDialog(Dialog owner, String cancelText)
    {
        super(owner);
        cancelButton = new JButton(cancelText);
        layoutComponents();
    }

    private void layoutComponents()
    {
        setModal(false);
        setResizable(false);
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

        JPanel labels = new JPanel(new GridLayout(3, 1, 5, 5));
        labels.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        labels.add(messageLabel);
        labels.add(progressBar);
        labels.add(statusLabel);

        JPanel buttons = new JPanel();
        buttons.add(cancelButton);
        cancelButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                if (cancelTrigger != null)
                {
                    cancelButton.setEnabled(false);
                    cancelTrigger.cancelTask(ProgressDialog.this);
                }
            }
        });

        getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "cancel");
        getRootPane().getActionMap().put("cancel", new ProgressDialogCancelAction(this));

        getContentPane().add(labels, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
    }

    /**
     * Shows the dialog. A task with no range (minimum equal to maximum) shows an indeterminate
     * progress bar; a task without cancel trigger has no cancel button.
     */
    public void startDialog(String title, String message, int minimum, int maximum, CancelEventTrigger trigger, String status)
    {
        setTitle(title);
        messageLabel.setText(message);
        statusLabel.setText(status);
        progressBar.setMinimum(minimum);
        progressBar.setMaximum(maximum);
        progressBar.setValue(minimum);
        progressBar.setIndeterminate(minimum == maximum);
        cancelTrigger = trigger;
        cancelButton.setVisible(trigger != null);
        cancelButton.setEnabled(true);
        pack();
        setSize(Math.max(getWidth(), 400), getHeight());
        setLocationRelativeTo(getOwner());
        setVisible(true);
    }

    public void updateDialog(String message, String status, int value)
    {
        messageLabel.setText(message);
        statusLabel.setText(status);
        progressBar.setValue(value);
    }

    public void stopDialog()
    {
        setVisible(false);
        dispose();
    }

    public boolean isIndeterminate()
    {
        return progressBar.isIndeterminate();
    }

    public void setIndeterminate(boolean indeterminate)
    {
        progressBar.setIndeterminate(indeterminate);
    }

    static JButton getCancelButton(ProgressDialog dialog)
    {
        return dialog.cancelButton;
    }
}
