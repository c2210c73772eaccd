package cyrodor.gui;

import java.io.File;

import cyrodor.core.multithread.RzThread;

/**
 * The online storage window of the current profile and the threads its buttons run
 */
public class StorageManagerDlgAccess
{
	final StorageManagerDlg dlg = new StorageManagerDlg();

	public RzThread upload(File file, String keyPrefix)
	{
		return new S3UploadThread(dlg, file.getPath(), keyPrefix);
	}

	public RzThread.Result verify(File file, String keyPrefix) throws Exception
	{
		GetObjectsThread thread = new GetObjectsThread(dlg, file.getPath(), keyPrefix);
		thread.start();
		thread.join(60000);
		return thread.getResult();
	}

	public RzThread delete(File file, String keyPrefix)
	{
		return new DeleteObjectsThread(dlg, file.getPath(), keyPrefix);
	}
}
