package cyrodor;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import cyrodor.core.multithread.WorkListener;
import cyrodor.gui.ServerProcessingDlg;
import cyrodor.web.servicetaskinfo.ServiceTaskInfo;

/**
 * Starts the stand-ins once for all tests of a run, and runs service tasks as the dialogs do
 */
public class StandIns
{
	private static boolean rzService, facebook;

	public static synchronized void startRzService() throws Exception
	{
		if (!rzService)
			standins.StandIns.startRzService();
		rzService = true;
	}

	public static synchronized void startFacebook() throws Exception
	{
		if (!facebook)
			standins.StandIns.startFacebook();
		facebook = true;
	}

	/**
	 * Runs a service task in the program's ServerProcessingDlg and returns its result
	 */
	public static Object runTask(ServiceTaskInfo info) throws Exception
	{
		final Object[] result = new Object[1];
		final CountDownLatch done = new CountDownLatch(1);
		ServerProcessingDlg dlg = new ServerProcessingDlg(new WorkListener()
		{
			public void handleWorkDone(String workID, Object value)
			{
				result[0] = value;
				done.countDown();
			}
		});
		dlg.setTaskInfo(info);
		dlg.RunTask();
		done.await(30, TimeUnit.SECONDS);
		return result[0];
	}
}
