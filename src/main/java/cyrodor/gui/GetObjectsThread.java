package cyrodor.gui;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.List;

import cyrodor.aws.S3BaseThread;
import cyrodor.core.multithread.RzThread.Result;
import cyrodor.core.util.RzProperties;

import org.jets3t.service.impl.rest.httpclient.RestS3Service;
import org.jets3t.service.model.S3Object;
import org.jets3t.service.multithread.GetObjectsEvent;
import org.jets3t.service.multithread.S3ServiceMulti;
import org.jets3t.service.multithread.ThreadWatcher;

class GetObjectsThread extends S3BaseThread {
	private String filePath;
	private String keyPrefix;
	private int totalCount;
	private final int batchSize = 1000;
	private int completedBatches = 0;
	private long completedCount;
	private boolean cancelled = false;
	private boolean progressStarted = false;
	private boolean finishedReading = false;
	final StorageManagerDlg dialog;
	private static final String[] strings;
	static {
		String[] s = new String[8];
		s[0] = decode("\u000e\u0058\u0057\u0079\u004f\u0035\u0054\u0057\u0032\u0041\u0023\u0043\u0012\u003f\u004d\u0036\u0055\u0012\u003a\u004b\u002f\\\u0056\u0079\u004a\u0035\u0044\u0012\u003b\u0041\u007a\u0042\u0057\u0038\u0040\u0074" /* The kodekeys file could not be read. */);
		s[1] = decode("\u000e\u0058\u0057\u0079\u004f\u0035\u0054\u0057\u0032\u0041\u0023\u0043\u0012\u003a\u004b\u002f\\\u0056\u0079\u004a\u0035\u0044\u0012\u003b\u0041\u007a\u0046\u0057\u002b\u004d\u003c\u0059\u0057\u003d\n" /* The kodekeys could not be verified. */);
		s[2] = decode("\u0031\u005f\u0056\u003c\u004f\u003f\u0049\u001c\u0035\u0041\u0034\u0057\u0046\u0031" /* kodekey.length */);
		s[3] = decode("\u0015\u005e\u005e\u0030\u004a\u003f\u0010\u0041\u002d\u004b\u0028\u0051\u0055\u003c" /* Online storage */);
		s[4] = decode("\u007a\u005f\u0054\u0079" /*  of  */);
		s[5] = decode("\u000c\u0055\u0040\u0030\u0042\u0033\u0055\u0056\u0079" /* Verified  */);
		s[6] = decode("\u000c\u0055\u0040\u0030\u0042\u0023\u0059\\\u003e\u0004\u0031\u005f\u0056\u003c\u004f\u003f\u0049\u0041" /* Verifying kodekeys */);
		s[7] = decode("\u000c\u0055\u0040\u0030\u0042\u0023\u0059\\\u003e\u0004\u002e\u0058\u0057\u0079\u004f\u0035\u0054\u0057\u0032\u0041\u0023\u0043\u0012\u0030\u004a\u007a\u005f\\\u0035\u004d\u0034\u0055\u0012\u002a\u0050\u0035\u0042\u0053\u003e\u0041" /* Verifying the kodekeys in online storage */);
		strings = s;
	}
	
	/* Reverses the XOR obfuscation of the string constants */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for(int i = 0; i < chars.length; i++) {
			int key;
			switch(i % 5) {
				case 0:
					key = 90;
					break;
				case 1:
					key = 48;
					break;
				case 2:
					key = 50;
					break;
				case 3:
					key = 89;
					break;
				default:
					key = 36;
					break;
			}
			chars[i] = (char)(chars[i] ^ key);
		}
		return new String(chars).intern();
	}
	
	public GetObjectsThread(StorageManagerDlg dlg, String fPath, String kPrefix) {
		super();
		dialog = dlg;
		filePath = fPath;
		keyPrefix = kPrefix;
		totalCount = 0;
		completedCount = 0;
	}

	@Override
	public void run() {
		try {
			File file = new File(filePath);
			totalCount = ((int)file.length())/(RzProperties.getDefaultInstance().getIntProperty(strings[2]) + 3);
			LineNumberReader lnr = new LineNumberReader(new FileReader(file));
			S3ServiceMulti s3Multi = new S3ServiceMulti(new RestS3Service(StorageManagerDlg.getCredentials(dialog)), this);
			s3Multi.getS3Service().setDevPayProductToken(StorageManagerDlg.getDevPayInfo(dialog).getDevPayProductToken());
			s3Multi.getS3Service().setDevPayUserToken(StorageManagerDlg.getDevPayInfo(dialog).getDevPayUserToken());
			List<S3Object> toCopy = new ArrayList<S3Object>();
			String line;
			while(null != (line = lnr.readLine()) && !cancelled) {
				toCopy.add(new S3Object(keyPrefix + line));
				if(toCopy.size() >= 1000) {
					S3Object[] objs = new S3Object[toCopy.size()];
					toCopy.toArray(objs);
					toCopy.clear();
					s3Multi.getObjects(StorageManagerDlg.getBucket(dialog), objs);
				}
			}
			finishedReading = true;
			lnr.close();
			if(!cancelled) {
				S3Object[] objs = new S3Object[toCopy.size()];
				toCopy.toArray(objs);
				s3Multi.getObjects(StorageManagerDlg.getBucket(dialog), objs);
			}
		}
		catch(IOException e) {
			result = Result.Error;
			error = e;
			closeDialog();
			ErrorDialog.showDialog(strings[0], e);
		}
		catch(Exception e) {
			result = Result.Error;
			error = e;
			closeDialog();
			ErrorDialog.showDialog(strings[1], e);
		}
	}
	
	@Override
	public void s3ServiceEventPerformed(GetObjectsEvent event) {
		/* 
		 * Each batch fires its own start event,
		 * so the progress dialog is only shown for the first one.
		 */
		if(1 == event.getEventCode() && !progressStarted) {
			ThreadWatcher watcher = event.getThreadWatcher();
			showProgress(strings[3], strings[7], 0, totalCount, strings[6], watcher.getCancelEventListener());
			progressStarted = true;
		}
		// in progress
		if(3 == event.getEventCode()) {
			ThreadWatcher watcher = event.getThreadWatcher();
			completedCount = completedBatches*batchSize + watcher.getCompletedThreads();
			showStatus(strings[5] + completedCount + strings[4] + totalCount, "", (int)completedCount);
		}
		// a batch has completed
		if(2 == event.getEventCode()) {
			completedBatches++;
			
			// Only say we finished if we're really done reading the file, and
			// therefore have no new objects to retrieve.
			if (!finishedReading) {
				return;
			}

			result = Result.Completed;
			closeDialog();
		}
		// cancelled
		if(4 == event.getEventCode()) {
			cancelled = true;
			result = Result.Cancelled;
			closeDialog();
		}
		// error
		if(0 == event.getEventCode()) {
			cancelled = true;
			result = Result.Error;
			error = event.getErrorCause();
			closeDialog();
			ErrorDialog.showDialog(strings[1], error);
		}
	}

}
