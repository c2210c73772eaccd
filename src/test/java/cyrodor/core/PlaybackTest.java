package cyrodor.core;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;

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

	@Test
	public void drmContainerPlaysAtOnce() throws Exception
	{
		File one = media("one.wmv", 20000);
		File two = media("two.wmv", 3000);
		Container container = ContainerTest.newContainer(folder.getRoot(), "drm", new ArrayList<String>(Arrays.asList(one.getPath(), two.getPath())), false);
		container.setDrmMode(true);
		container.setBrowserUrl("http://localhost:9/nothing");
		assertEquals(0, Program.startAgain(new File(ContainerTest.build(container, folder.getRoot()))));
		assertTrue(cyrodor.Gui.playerReceived("/one.wmv", Files.readAllBytes(one.toPath()), 300));
		assertTrue(cyrodor.Gui.playerReceived("/two.wmv", Files.readAllBytes(two.toPath()), 300));
		cyrodor.core.multithread.BrowserThread browser = null;
		for (int i = 0; i < 100 && browser == null; i++)
		{
			Thread.sleep(100);
			browser = cyrodor.Gui.field(Application.theApp, "browserThread");
		}
		assertTrue("the side browser opens beside the player", browser != null && browser.isAlive());
	}
}
