package cyrodor.gui;

import java.awt.Component;
import java.awt.Window;

import javax.swing.JOptionPane;

/**
 * Shows an error message, with the message of the error that caused it
 */
public class ErrorDialog
{
    private static final String TITLE = "Error";

    public static void showDialog(String message)
    {
        showDialog(null, null, message, null);
    }

    public static void showDialog(String message, Throwable error)
    {
        showDialog(null, null, message, error);
    }

    /**
     * @param owner     window the dialog belongs to, or null
     * @param parent    component the dialog is shown over, or null for the owner
     * @param message   the message
     * @param error     the error that caused it, or null
     */
    public static void showDialog(Window owner, Component parent, String message, Throwable error)
    {
        String text = message;
        if (error != null && error.getMessage() != null)
        {
            text = message + "\n" + error.getMessage();
        }
        JOptionPane.showMessageDialog(parent != null ? parent : owner, text, TITLE, JOptionPane.ERROR_MESSAGE);
    }
}
