package cyrodor.gui;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.List;

import cyrodor.aws.S3BaseThread;
import cyrodor.core.multithread.RzThread.Result;

import org.jets3t.service.impl.rest.httpclient.RestS3Service;
import org.jets3t.service.model.S3Object;
import org.jets3t.service.multithread.DeleteObjectsEvent;
import org.jets3t.service.multithread.S3ServiceMulti;
import org.jets3t.service.multithread.ThreadWatcher;

class DeleteObjectsThread extends S3BaseThread {
	private String filePath;
	private String keyPrefix;
	private int totalCount = 0;
	private int completedCount = 0;
	private int completedBatches = 0;
	private boolean finishedReading = false;
	private boolean cancelled = false;
	final StorageManagerDlg dialog;
	private static final String[] strings;
	static {
		String[] s = new String[7];
		s[0] = decode("\n\u0069\u0027\u0053\u0058\u0031\u0065\u0027\u0018\u0056\u0027\u0072\u0062\u0015\u005a\u0032\u0064\u0062\u0010\\\u002b\u006d\u0026\u0053\u005d\u0031\u0075\u0062\u0011\u0056\u007e\u0073\u0027\u0012\u0057\u0070" /* The kodekeys file could not be read. */);
		s[1] = decode("\n\u0069\u0027\u0053\u0058\u0031\u0065\u0027\u0018\u0056\u0027\u0072\u0062\u0010\\\u002b\u006d\u0026\u0053\u005d\u0031\u0075\u0062\u0011\u0056\u007e\u0065\u0027\u001f\u0056\u002a\u0064\u0026\u005d" /* The kodekeys could not be deleted. */);
		s[2] = decode("\u001a\u0064\u002e\u0016\u0047\u0037\u006f\u0025\u0053\u0058\u0031\u0065\u0027\u0018\u0056\u0027\u0072" /* Deleting kodekeys */);
		s[3] = decode("\u0011\u006f\u002e\u001a\u005d\u003b\u0021\u0031\u0007\\\u002c\u0060\u0025\u0016" /* Online storage */);
		s[4] = decode("\u001a\u0064\u002e\u0016\u0047\u003b\u0065\u0062" /* Deleted  */);
		s[5] = decode("\u001a\u0064\u002e\u0016\u0047\u0037\u006f\u0025\u0053\u0047\u0036\u0064\u0062\u0018\\\u003a\u0064\u0029\u0016\u004a\u002d\u0021\u0024\u0001\\\u0033\u0021\u002d\u001d\u005f\u0037\u006f\u0027\u0053\u0040\u002a\u006e\u0030\u0012\u0054\u003b" /* Deleting the kodekeys from online storage */);
		s[6] = decode("\u007e\u006e\u0024\u0053" /*  of  */);
		strings = s;
	}
	
	/* Reverses the XOR obfuscation of the string constants */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for(int i = 0; i < chars.length; i++) {
			int key;
			switch(i % 5) {
				case 0:
					key = 94;
					break;
				case 1:
					key = 1;
					break;
				case 2:
					key = 66;
					break;
				case 3:
					key = 115;
					break;
				default:
					key = 51;
					break;
			}
			chars[i] = (char)(chars[i] ^ key);
		}
		return new String(chars).intern();
	}
	
	public DeleteObjectsThread(StorageManagerDlg dlg, String fPath, String kPrefix) {
		super();
		dialog = dlg;
		filePath = fPath;
		keyPrefix = kPrefix;
	}


	@Override
	public void run() {
		try {
			File file = new File(filePath);
			S3ServiceMulti s3Multi = new S3ServiceMulti(new RestS3Service(StorageManagerDlg.getCredentials(dialog)), this);
			s3Multi.getS3Service().setDevPayProductToken(StorageManagerDlg.getDevPayInfo(dialog).getDevPayProductToken());
			s3Multi.getS3Service().setDevPayUserToken(StorageManagerDlg.getDevPayInfo(dialog).getDevPayUserToken());
			LineNumberReader lnr = new LineNumberReader(new FileReader(file));
			List<S3Object> toCopy = new ArrayList<S3Object>();
			String line = lnr.readLine();
			if(null != line && line.length() > 0) totalCount = ((int)file.length())/(line.length());
			while(null != line && !cancelled) {
				toCopy.add(new S3Object(keyPrefix + line));
				if(toCopy.size() >= 1000) {
					S3Object[] objs = new S3Object[toCopy.size()];
					toCopy.toArray(objs);
					toCopy.clear();
					s3Multi.deleteObjects(StorageManagerDlg.getBucket(dialog), objs);
				}
				line = lnr.readLine();
			}
			lnr.close();
			finishedReading = true;
			if(!cancelled) {
				S3Object[] objs = new S3Object[toCopy.size()];
				toCopy.toArray(objs);
				s3Multi.deleteObjects(StorageManagerDlg.getBucket(dialog), objs);
			}
		}
		catch(IOException e) {
			closeDialog();
			ErrorDialog.showDialog(strings[0], e);
		}
		catch(Exception e) {
			closeDialog();
			ErrorDialog.showDialog(strings[1], e);
		}
	}


	@Override
	public void s3ServiceEventPerformed(DeleteObjectsEvent event) {
		// started
		if(1 == event.getEventCode()) {
			ThreadWatcher watcher = event.getThreadWatcher();
			showProgress(strings[3], strings[5], 0, totalCount, strings[2], watcher.getCancelEventListener());
		}
		// in progress
		if(3 == event.getEventCode()) {
			ThreadWatcher watcher = event.getThreadWatcher();
			completedCount = completedBatches*1000 + (int)watcher.getCompletedThreads();
			if(completedCount > totalCount) completedCount = totalCount;
			showStatus(strings[4] + completedCount + strings[6] + totalCount, "", completedCount);
		}
		// completed
		if(2 == event.getEventCode()) {
			completedBatches++;
			if(!finishedReading) return;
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
