package cyrodor.core.multithread;

import java.awt.Dialog;
import java.awt.Frame;

import javax.swing.SwingUtilities;

import cyrodor.gui.ProgressDialog;

import org.jets3t.service.multithread.CancelEventTrigger;

/**
 * A base class for worker threads.
 * This class contains common code for all threads and a {@link ProgressDialog} for
 * progress info.
 */
public class RzThread extends Thread
{
    protected ProgressDialog progressDialog = null;

    /**
     * The result state of the thread execution.
     */
    protected RzThread.Result result = RzThread.Result.Unknown;

    /**
     * The throwable object representing the error that might have occured
     * during the execution of the thread.
     */
    protected Throwable error = null;

    private static final String strings;
    
    static
    {
        // XOR-decode the string constant
        char arr[] = "\u0035\u0029\u0061\u0070\u005e\u001a" /* Cancel */.toCharArray();
        for (int j = 0; j < arr.length; j++)
        {
            char c = arr[j];
            int k;
            switch(j % 5)
        	{
        	case 0:
        		k = 118;
        		break;
        	case 1:
        		k = 72;
        		break;
        	case 2:
        		k = 15;
        		break;
        	case 3:
        		k = 19;
        		break;
        	default:
            	k = 59;
        		break;
        	}
            arr[j] = (char)(c ^ k);
        }
        strings = (new String(arr)).intern();
    }
    
    public static boolean toggleFlag = false;

    //set while Profile counts its instances
    public static boolean trackInstances = false;

    /**
     * The result states of a thread execution.
     */
    public enum Result
    {
        Unknown, Completed, Error, Cancelled;

        //obfuscator flags read by the threads and listeners
        public static boolean controlFlag = false;
        public static boolean flag = false;
    }

    /**
     * Returns the result of the thread execution procedure.
     *
     * @return the result of the thread execution procedure
     */
    public RzThread.Result getResult()
    {
        return this.result;
    }

    /**
     * Returns the error if any occured during the execution of the thread.
     *
     * @return the error
     */
    public Throwable getError()
    {
        return this.error;
    }

    /**
     * Start the {@link ProgressDialog} in the context of the Event Dispatch Thread (EDT)
     * and set the title of the window and the information message inside it.
     *
     * @param parent		parent window
     * @param title			title of the dialog window
     * @param message		intro message in dialog window
     * @param max			value of maximum operations
     * @param value			value for the JProgressBar
     * @param status		sub message in the dialog box
     * @param cancelEvent	issued cancel
     */
    protected void showProgress(final Frame parent, final String title, final String message, final int max, final int value, final String status, final CancelEventTrigger cancelEvent)
    {
        if (this.progressDialog == null)
        {
            this.progressDialog = new ProgressDialog(parent, RzThread.strings);
        }
        SwingUtilities.invokeLater(new StartProgressTask(this, title, message, max, value, cancelEvent, status));
    }

    /**
     * Start the {@link ProgressDialog} in the context of the Event Dispatch Thread (EDT)
     * and set the title of the window and the information message inside it.
     *
     * @param parent		parent window
     * @param title			title of the dialog window
     * @param message		intro message in dialog window
     * @param max			value of maximum operations
     * @param value			value for the JProgressBar
     * @param status		sub message in the dialog box
     * @param cancelEvent	issued cancel
     */
    protected void showProgress(final Dialog parent, final String title, final String message, final int max, final int value, final String status, final CancelEventTrigger cancelEvent)
    {
        if (this.progressDialog == null)
        {
            this.progressDialog = new ProgressDialog(parent, RzThread.strings);
        }
        SwingUtilities.invokeLater(new StartProgressTask(this, title, message, max, value, cancelEvent, status));
    }

    /**
     * Start the {@link ProgressDialog} in the context of the Event Dispatch Thread (EDT)
     * and set the title of the window and the information message inside it.
     *
     * @param title			title of the dialog window
     * @param message		intro message in dialog window
     * @param max			value of maximum operations
     * @param value			value for the JProgressBar
     * @param status		sub message in the dialog box
     * @param cancelEvent	issued cancel
     */
    protected void showProgress(final String title, final String message, final int max, final int value, final String status, final CancelEventTrigger cancelEvent)
    {
        if (this.progressDialog == null)
        {
            this.progressDialog = new ProgressDialog((Dialog) null, RzThread.strings);
        }
        SwingUtilities.invokeLater(new StartProgressTask(this, title, message, max, value, cancelEvent, status));
    }

    /**
     * Start the {@link ProgressDialog} in the context of the Event Dispatch Thread (EDT)
     * and set the information message inside it.
     *
     * @param parent		parent window
     * @param message		intro message in dialog window
     */
    protected void showMessage(final Frame parent, final String message)
    {
        if (this.progressDialog == null)
        {
            this.progressDialog = new ProgressDialog(parent, RzThread.strings);
        }
        SwingUtilities.invokeLater(new StartDialogTask(this, message));
    }

    /**
     * Start the {@link ProgressDialog} in the context of the Event Dispatch Thread (EDT)
     * and set the information message inside it.
     *
     * @param parent		parent window
     * @param message		intro message in dialog window
     */
    protected void showMessage(final Dialog parent, final String message)
    {
        if (this.progressDialog == null)
        {
            this.progressDialog = new ProgressDialog(parent, RzThread.strings);
        }
        SwingUtilities.invokeLater(new StartDialogTask(this, message));
    }

    /**
     * Start the {@link ProgressDialog} in the context of the Event Dispatch Thread (EDT)
     * and set the information message inside it.
     *
     * @param message		intro message in dialog window
     */
    protected void showMessage(final String message)
    {
        if (this.progressDialog == null)
        {
            this.progressDialog = new ProgressDialog((Dialog) null, RzThread.strings);
        }
        SwingUtilities.invokeLater(new StartDialogTask(this, message));
    }

    /**
     * Update the {@link ProgressDialog} in the context of the Event Dispatch Thread (EDT).
     *
     * @param filename name shown in dialog window
     * @param message message in dialog window
     * @param value for the JProgressBar
     */
    protected void showStatus(final String filename, final String message, final int value)
    {
        SwingUtilities.invokeLater(new UpdateDialogTask(this, filename, message, value));
    }

    /**
     * Releases the dialog from the EDT
     */
    protected void closeDialog()
    {
        SwingUtilities.invokeLater(new StopDialogTask(this));
    }
}
