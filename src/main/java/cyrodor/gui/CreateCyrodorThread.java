package cyrodor.gui;

import java.io.File;

import javax.swing.JDialog;

import cyrodor.core.multithread.DummyKKThread;
import cyrodor.core.multithread.RzThread.Result;
import cyrodor.core.multithread.SaveMasterPasswordThread;
import cyrodor.core.storage.BuildCryptoContainerThread;

class CreateCyrodorThread extends Thread {
	final CreatorForm form;
	final boolean skipValidation;
	final String containerPath;
	private static final String[] strings;
	static {
		String[] s = new String[2];
		s[0] = decode("\u005f\u0049\u0075\u0054\u0043\u0064\u004f\u0064\u0015\u0049\u0065\u0044\u0062\u0054\u0043\u0064\u0054\u007c\u0010\u0000\u0065\u004e\u0064\u0054\u0042\u006e\u0001\u0072\u0001\u0049\u0067\u0055\u003e" /* The container could not be built. */);
		s[1] = decode("\u005f\u0049\u0075\u0054\u004f\u0065\u004d\u0079\u001a\u0045\u002b\u0052\u0064\u001b\u0052\u006a\u0046\u0075\u0054\u0043\u0064\u0054\u007c\u0010\u0000\u0065\u004e\u0064\u0054\u0042\u006e\u0001\u0065\u0007\u0045\u006f\u000f" /* The online storage could not be used. */);
		strings = s;
	}
	
	/* Reverses the XOR obfuscation of the string constants */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for(int i = 0; i < chars.length; i++) {
			int key;
			switch(i % 5) {
				case 0:
					key = 11;
					break;
				case 1:
					key = 33;
					break;
				case 2:
					key = 16;
					break;
				case 3:
					key = 116;
					break;
				default:
					key = 32;
					break;
			}
			chars[i] = (char)(chars[i] ^ key);
		}
		return new String(chars).intern();
	}
	
	CreateCyrodorThread(CreatorForm form, boolean skipValidation, String containerPath) {
		super();
		this.form = form;
		this.skipValidation = skipValidation;
		this.containerPath = containerPath;
	}
	
	@Override
	public void run() {
		Result result = Result.Completed;
		if(!skipValidation) {
			int days = 1;
			/* One more for screener mode and one more for a required KK certificate */
			if(CreatorForm.getContainer(form).isScreenerMode()) {
				days++;
			}
			if(CreatorForm.getContainer(form).isKkcertRequired()) {
				days++;
			}
			DummyKKThread dkThread = new DummyKKThread(days);
			dkThread.start();
			try {
				dkThread.join();
			}
			catch(InterruptedException e) {}
			result = dkThread.getResult();
		}
		if(result != Result.Completed) {
			ErrorDialog.showDialog(strings[1]);
		}
		else {
			if(skipValidation || SaveMasterPasswordThread.generateOrUpdateMasterPW()) {	
				BuildCryptoContainerThread bThread = new BuildCryptoContainerThread(CreatorForm.getContainer(form), containerPath);
				bThread.start();
				try {
					bThread.join();
				}
				catch(InterruptedException e) {}
				
				/* Delete the file named by the container descriptor */
				File fdFile = new File(CreatorForm.getContainer(form).getFileName());
				fdFile.delete();
				if(bThread.getResult() != Result.Completed) {
					ErrorDialog.showDialog((JDialog) null, null, strings[0], bThread.getError());
				}
				else {
					CreatorForm.setBuildCompleted(form, true);
				}
			}
			else {
				ErrorDialog.showDialog(strings[1]);
			}
		}
	}
}
