package cyrodor.core;

import java.io.IOException;
import java.nio.channels.FileLock;

/**
 * The purpose of {@link ShutdownHook} is to release the {@link FileLock} that has been obtained and to delete the lock file when {@link Application} exits.
 * 
 * 
 */
class ShutdownHook extends Thread {
	/**
	 * The {@link FileLock} held by {@link Application}.
	 */
	final FileLock lock;
	final Application application;

	ShutdownHook(Application application, FileLock lock) {
		this.application = application;
		this.lock = lock;
	}

	@Override
	public void run() {
		try {
			lock.release();
			Application.getLockFileAccess(application).close();
		} catch (IOException e) {
		}

		/*
		 * Delete the lock file even if releasing the lock failed.
		 */
		Application.getLockFile(application).delete();
	}
}
