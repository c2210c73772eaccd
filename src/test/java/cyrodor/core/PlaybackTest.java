package cyrodor.core;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.eclipse.swt.ole.win32.OleAutomation;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import cyrodor.Program;
import cyrodor.core.storage.Container;
import cyrodor.core.storage.ContainerTest;

public class PlaybackTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@BeforeClass
	public static void startProgram() throws Exception
	{
		Program.start();
	}

	File media(String name, int size) throws Exception
	{
		File file = folder.newFile(name);
		byte[] data = new byte[size];
		new SecureRandom().nextBytes(data);
		Files.write(file.toPath(), data);
		return file;
	}

	static byte[] waitForReceived(String suffix) throws Exception
	{
		for (int i = 0; i < 300; i++)
		{
			synchronized (OleAutomation.getReceived())
			{
				for (Map.Entry<String, byte[]> entry : OleAutomation.getReceived().entrySet())
				{
					if (entry.getKey().endsWith(suffix))
						return entry.getValue();
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("the player received no " + suffix);
	}

	@Test
	public void drmContainerPlaysAtOnce() throws Exception
	{
		File one = media("one.wmv", 20000);
		File two = media("two.wmv", 3000);
		Container container = ContainerTest.newContainer(folder.getRoot(), "drm", new ArrayList<String>(Arrays.asList(one.getPath(), two.getPath())), false);
		container.setDrmMode(true);
		container.setBrowserUrl("http://localhost:9/nothing");
		assertEquals(0, Program.startAgain(new File(ContainerTest.build(container, folder.getRoot()))));
		assertArrayEquals(Files.readAllBytes(one.toPath()), waitForReceived("/one.wmv"));
		assertArrayEquals(Files.readAllBytes(two.toPath()), waitForReceived("/two.wmv"));
		cyrodor.core.multithread.BrowserThread browser = null;
		for (int i = 0; i < 100 && browser == null; i++)
		{
			Thread.sleep(100);
			browser = cyrodor.Gui.field(Application.theApp, "browserThread");
		}
		assertTrue("the side browser opens beside the player", browser != null && browser.isAlive());
	}
}
