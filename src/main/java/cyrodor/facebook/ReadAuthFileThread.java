package cyrodor.facebook;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

import cyrodor.core.multithread.RzThread;

/**
 * Reads the auth files of the three end-user slots: from the folder of the auth files and, for a
 * container, from the root of the drive it is on (where Copy to drive puts them).
 */
public class ReadAuthFileThread extends RzThread
{
	private final File[] folders;
	private final FacebookAuthInfo[] authInfos = new FacebookAuthInfo[3];

	public ReadAuthFileThread()
	{
		folders = new File[] { getAuthFolder() };
	}

	public ReadAuthFileThread(String containerPath)
	{
		folders = new File[] { getAuthFolder(), new File(containerPath).getAbsoluteFile().toPath().getRoot().toFile() };
	}

	private static File getAuthFolder()
	{
		return new File(System.getProperty(CreateAuthFileThread.AUTH_FOLDER_PROPERTY));
	}

	@Override
	public void run()
	{
		try
		{
			for (int number = 1; number <= authInfos.length; number++)
			{
				for (File folder : folders)
				{
					File file = CreateAuthFileThread.getAuthFile(folder, number);
					if (authInfos[number - 1] == null && file.isFile())
						authInfos[number - 1] = read(file);
				}
			}
			result = Result.Completed;
		}
		catch (Exception e)
		{
			error = e;
			result = Result.Error;
		}
	}

	private static FacebookAuthInfo read(File file) throws Exception
	{
		Properties properties = new Properties();
		try (InputStream in = new FileInputStream(file))
		{
			properties.load(in);
		}
		FacebookAuthInfo authInfo = new FacebookAuthInfo(properties.getProperty("id"), properties.getProperty("name"),
				properties.getProperty("token"), Integer.parseInt(properties.getProperty("friends")));
		authInfo.setNumber(Integer.parseInt(properties.getProperty("number")));
		return authInfo;
	}

	public FacebookAuthInfo getFacebookAuthInfo1()
	{
		return authInfos[0];
	}

	public FacebookAuthInfo getFacebookAuthInfo2()
	{
		return authInfos[1];
	}

	public FacebookAuthInfo getFacebookAuthInfo3()
	{
		return authInfos[2];
	}

	/**
	 * Whether the auth file of the slot is in the folder of the auth files
	 */
	public static boolean isAuthFileExists(int number)
	{
		return CreateAuthFileThread.getAuthFile(getAuthFolder(), number).isFile();
	}
}
