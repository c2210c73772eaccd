/*
 * Captures the settings for a key-generation run (bucket name, object key, core and maximum pool
 * sizes, a jets3t cancel trigger and a prefix) and, when run, starts the dialog's progress dialog
 * with them.
 */
package cyrodor.gui;

import org.jets3t.service.multithread.CancelEventTrigger;

class GenerateKodekeysStartRunnable
    implements Runnable
{

    GenerateKodekeysStartRunnable(GenerateKodekeysDlg d, String bucketName, String objectKey, int corePoolSize, int maxPoolSize, CancelEventTrigger cancel, String prefix)
    {
        super();
        dialog = d;
        this.bucketName = bucketName;
        this.objectKey = objectKey;
        this.corePoolSize = corePoolSize;
        this.maxPoolSize = maxPoolSize;
        cancelTrigger = cancel;
        this.prefix = prefix;
    }

    public void run()
    {
        // The progress dialog is looked up when this runs, not when it is constructed, so
        // whichever one the dialog holds at that moment is started.
        GenerateKodekeysDlg.getProgressDialog(dialog).startDialog(bucketName, objectKey, corePoolSize, maxPoolSize, cancelTrigger, prefix);
    }

    final GenerateKodekeysDlg dialog;
    final String bucketName;
    final String objectKey;
    final int corePoolSize;
    final int maxPoolSize;
    final CancelEventTrigger cancelTrigger;
    final String prefix;
}
