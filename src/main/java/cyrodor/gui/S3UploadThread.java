package cyrodor.gui;

import java.io.File;
import java.io.FileReader;
import java.io.LineNumberReader;
import java.util.ArrayList;

import cyrodor.aws.S3BaseThread;
import cyrodor.core.multithread.RzThread.Result;
import cyrodor.core.util.RzProperties;

import org.jets3t.service.impl.rest.httpclient.RestS3Service;
import org.jets3t.service.model.S3Object;
import org.jets3t.service.multithread.CreateObjectsEvent;
import org.jets3t.service.multithread.S3ServiceMulti;
import org.jets3t.service.multithread.ServiceEvent;
import org.jets3t.service.multithread.ThreadWatcher;

class S3UploadThread extends S3BaseThread {
	private String filePath;
	private String keyPrefix;


	private int totalBatches;
	private final int batchSize = 1000;
	private int batchesSent = 0;
	private long completedCount;

	private boolean cancelled = false;
	private boolean started = false;
	private boolean readComplete = false;



	final StorageManagerDlg dlg;
	public S3UploadThread(StorageManagerDlg dlg, String filePath, String keyPrefix) {
		this.dlg = dlg;
		this.filePath = filePath;
		this.keyPrefix = keyPrefix;
		totalBatches=0;
		completedCount=0;
	}
	public void run() {
		try {
			File uploadFile = new File(this.filePath);
			totalBatches = (int)uploadFile.length() /
			(3 + RzProperties.getDefaultInstance().getIntProperty(strings[7]));
			LineNumberReader uploadListReader =
				new LineNumberReader(new FileReader(uploadFile));

			S3ServiceMulti s3Multi =
				new S3ServiceMulti(
					new RestS3Service(StorageManagerDlg.getCredentials(this.dlg)), this);
			s3Multi.getS3Service().setDevPayProductToken(StorageManagerDlg.getProfile(this.dlg).getDevPayProductToken());
			s3Multi.getS3Service().setDevPayUserToken(StorageManagerDlg.getProfile(this.dlg).getDevPayUserToken());
			String itemKey;
			ArrayList objects = new ArrayList();
			while((itemKey = uploadListReader.readLine()) != null && !cancelled) {
				objects.add(new S3Object(keyPrefix + itemKey));
				if(objects.size() >= batchSize) {
					S3Object[] objectBatch = new S3Object[objects.size()];
					objects.toArray(objectBatch);
					objects.clear();
					s3Multi.putObjects(StorageManagerDlg.getBucket(this.dlg), objectBatch);
				}
			}
			uploadListReader.close();
			readComplete = true;
			if(!cancelled) {
				S3Object[] objectBatch = new S3Object[objects.size()];
				objects.toArray(objectBatch);
				s3Multi.putObjects(StorageManagerDlg.getBucket(this.dlg), objectBatch);
			}
		} catch(java.io.IOException e) {
			this.result = Result.Error;
			this.error = e;
			closeDialog();
			ErrorDialog.showDialog(strings[6], e);
		} catch(Exception e) {
			this.result = Result.Error;
			this.error = e;
			closeDialog();
			ErrorDialog.showDialog(strings[3], e);
		}
	}
	 /**
     * Event handler to monitor creation of objects
     */
    public void s3ServiceEventPerformed(final CreateObjectsEvent event) {
        if (ServiceEvent.EVENT_STARTED == event.getEventCode()) {
			if(!started) {
				final ThreadWatcher threadWatcher = event.getThreadWatcher();
				showProgress(strings[5], strings[4],
							0, totalBatches, strings[2],
							threadWatcher.getCancelEventListener());
				started = true;

			}
        } else if (ServiceEvent.EVENT_IN_PROGRESS == event.getEventCode()) {
            final ThreadWatcher threadWatcher = event.getThreadWatcher();
            completedCount = batchesSent * batchSize + threadWatcher.getCompletedThreads();
			showStatus(strings[1] + completedCount + strings[0] + totalBatches, "", (int)completedCount);

        } else if (ServiceEvent.EVENT_COMPLETED == event.getEventCode()) {
        	batchesSent++;
			if(!readComplete) return;
			this.result = Result.Completed;
            closeDialog();
            new GetObjectsThread(dlg, filePath, keyPrefix).start();
        } else if (ServiceEvent.EVENT_CANCELLED == event.getEventCode()) {
            cancelled = true;
			this.result = Result.Cancelled;
            closeDialog();
        } else if (ServiceEvent.EVENT_ERROR == event.getEventCode()) {
            cancelled = true;
			this.result = Result.Error;
            this.error = event.getErrorCause();
            closeDialog();
            ErrorDialog.showDialog(strings[3], this.error);
        }
	}

	private static final String[] strings;
	static {
		String[] s = new String[8];
		// encoded literals, decoded in order into s[0]..s[7]
		String[] encoded = {"\u0063\u0050\u0056\u000b" /*  of  */, "\u0016\u004f\\\u0044\u0057\u0027\u005a\u0054\u000b" /* Uploaded  */, "\u0016\u004f\\\u0044\u0057\u0027\u0056\u005e\u004c\u0016\u0028\u0050\u0054\u004e\u005d\u0026\u0046\u0043" /* Uploading kodekeys */, "\u0017\u0057\u0055\u000b\u005d\u002c\u005b\u0055\u0040\u0053\u003a\u004c\u0010\u0048\u0059\u0036\u0053\u0054\u000b\u0058\u002c\u004b\u0010\u0049\u0053\u0063\u004a\u0040\u0047\u0059\"\u005b\u0055\u004f\u0018" /* The kodekeys could not be uploaded. */, "\u0002\u005b\u0054\u0042\u0058\u0024\u001f\u0044\u0043\u0053\u0063\u0054\u005f\u004f\u0053\u0028\u005a\u0049\u0058\u0016\u0037\u0050\u0010\u0044\u0058\u002f\u0056\u005e\u004e\u0016\u0030\u004b\u005f\u0059\u0057\u0024\u005a" /* Adding the kodekeys to online storage */, "\u000c\u0051\\\u0042\u0058\u0026\u001f\u0043\u005f\u0059\u0031\u005e\u0057\u004e" /* Online storage */, "\u0017\u0057\u0055\u000b\u005d\u002c\u005b\u0055\u0040\u0053\u003a\u004c\u0010\u004d\u005f\u002f\u005a\u0010\u0048\u0059\u0036\u0053\u0054\u000b\u0058\u002c\u004b\u0010\u0049\u0053\u0063\u004d\u0055\u004a\u0052\u006d" /* The kodekeys file could not be read. */, "\u0028\u0050\u0054\u004e\u005d\u0026\u0046\u001e\u0047\u0053\u002d\u0058\u0044\u0043" /* kodekey.length */};
		for(int i=0; i<encoded.length; i++) {
			char[] c = encoded[i].toCharArray();
			int j=0, k=c.length;
			// the first position is decoded before the length is checked
			do {
				int key;
				switch(j % 5) {
					case 0: key = 67; break;
					case 1: key = 63; break;
					case 2: key = 48; break;
					case 3: key = 43; break;
					default: key = 54; break;
				}
				c[j] ^= key;
				j++;
			} while(k>j);
			s[i] = new String(c).intern();
		}
		strings = s;
	}
}
