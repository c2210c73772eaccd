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
	private static boolean rzService, facebook, s3;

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
	 * Starts S3Proxy as stubs/s3proxy.properties sets it up
	 */
	public static synchronized void startS3() throws Exception
	{
		if (s3)
			return;
		java.util.Properties properties = new java.util.Properties();
		try (java.io.InputStream in = StandIns.class.getResourceAsStream("/s3proxy.properties"))
		{
			properties.load(in);
		}
		org.jclouds.blobstore.BlobStore blobStore = org.jclouds.ContextBuilder.newBuilder(properties.getProperty("jclouds.provider"))
				.credentials(properties.getProperty("jclouds.identity"), properties.getProperty("jclouds.credential"))
				.build(org.jclouds.blobstore.BlobStoreContext.class).getBlobStore();
		org.gaul.s3proxy.S3Proxy.Builder.fromProperties(properties).blobStore(blobStore).build().start();
		s3 = true;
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
