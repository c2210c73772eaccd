package cyrodor.facebook;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Properties;

import cyrodor.core.multithread.RzThread;

/**
 * Writes the auth file of an authorized Facebook account, in the folder of the auth files, under
 * the name of its slot.
 */
public class CreateAuthFileThread extends RzThread
{
	// the system property naming the folder of the auth files
	static final String AUTH_FOLDER_PROPERTY = "user.home";
	static final String AUTH_FILE_PREFIX = "facebook";
	static final String AUTH_FILE_SUFFIX = ".fbauth";

	private final FacebookAuthInfo authInfo;

	CreateAuthFileThread(FacebookAuthInfo authInfo)
	{
		this.authInfo = authInfo;
	}

	static File getAuthFile(File folder, int number)
	{
		return new File(folder, AUTH_FILE_PREFIX + number + AUTH_FILE_SUFFIX);
	}

	@Override
	public void run()
	{
		Properties properties = new Properties();
		properties.setProperty("number", Integer.toString(authInfo.getNumber()));
		properties.setProperty("id", authInfo.getFbid());
		properties.setProperty("name", authInfo.getUserName());
		properties.setProperty("token", authInfo.getAccessToken());
		properties.setProperty("friends", Integer.toString(authInfo.getFriendsCount()));
		File file = getAuthFile(new File(System.getProperty(AUTH_FOLDER_PROPERTY)), authInfo.getNumber());
		try (OutputStream out = new FileOutputStream(file))
		{
			properties.store(out, null);
			result = Result.Completed;
		}
		catch (Exception e)
		{
			error = e;
			result = Result.Error;
		}
	}

	/**
	 * Writes the auth file; true when it was written
	 */
	public static boolean createAuthFile(FacebookAuthInfo authInfo)
	{
		CreateAuthFileThread thread = new CreateAuthFileThread(authInfo);
		thread.start();
		try
		{
			thread.join();
		}
		catch (InterruptedException e)
		{
			return false;
		}
		return thread.getResult() == Result.Completed;
	}
}
