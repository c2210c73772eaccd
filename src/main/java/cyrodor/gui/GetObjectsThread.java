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
		s[0] = decode("");
		s[1] = decode("");
		s[2] = decode("");
		s[3] = decode("");
		s[4] = decode("");
		s[5] = decode("");
		s[6] = decode("");
		s[7] = decode("");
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
