package cyrodor;

import java.io.File;
import java.security.Permission;
import java.util.concurrent.TimeUnit;
import java.util.prefs.Preferences;

import cyrodor.core.Application;

/**
 * Starts the program once for the tests of a run, as its users start it, and opens files in it as
 * a second start does. An exit of the program ends no test: it is counted instead.
 */
public class Program
{
	public static volatile int exits;

	private static boolean started;

	public static synchronized void start() throws Exception
	{
		if (started)
			return;
		started = true;
		Preferences.userRoot().node("cyrodor").removeNode();
		System.setSecurityManager(new SecurityManager()
		{
			@Override
			public void checkPermission(Permission permission)
			{
			}

			@Override
			public void checkExit(int status)
			{
				for (StackTraceElement element : new Throwable().getStackTrace())
				{
					if (element.getClassName().startsWith("cyrodor.") && !element.getClassName().equals(Program.class.getName() + "$1"))
					{
						exits++;
						throw new SecurityException("the program exits");
					}
				}
			}
		});
		Application.main(new String[0]);
	}

	/**
	 * Starts the program a second time with the file, with its launcher in a process of its own, and
	 * waits for it
	 */
	public static int startAgain(File file) throws Exception
	{
		Process process = new ProcessBuilder(new File(Application.getHomeDirectory(), "cyrodor").getPath(), file.getPath()).inheritIO().start();
		process.waitFor(60, TimeUnit.SECONDS);
		return process.exitValue();
	}
}
