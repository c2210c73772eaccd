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
	private boolean cancelled = false;
	final StorageManagerDlg dialog;
	private static final String[] strings;
	static {
		String[] s = new String[7];
		s[0] = decode("");
		s[1] = decode("");
		s[2] = decode("");
		s[3] = decode("");
		s[4] = decode("");
		s[5] = decode("");
		s[6] = decode("");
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
			completedCount += watcher.getCompletedThreads();
			if(completedCount > totalCount) completedCount = totalCount;
			showStatus(strings[4] + completedCount + strings[6] + totalCount, "", completedCount);
		}
		// completed
		if(2 == event.getEventCode()) {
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
