package cyrodor.gui;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import javax.swing.JButton;

import org.eclipse.swt.ole.win32.OleAutomation;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import cyrodor.Gui;
import cyrodor.Program;
import cyrodor.core.Application;
import cyrodor.core.multithread.WMPThread;
import cyrodor.core.storage.Container;
import cyrodor.core.storage.ContainerTest;

public abstract class ExtractorTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Rule
	public org.junit.rules.Timeout timeout = org.junit.rules.Timeout.seconds(120);

	@BeforeClass
	public static void startProgram() throws Exception
	{
		Program.start();
	}

	File one;

	Container container(String name, String... extra) throws Exception
	{
		one = folder.newFile(name + ".wmv");
		byte[] data = new byte[5000];
		new SecureRandom().nextBytes(data);
		Files.write(one.toPath(), data);
		ArrayList<String> items = new ArrayList<String>(Arrays.asList(one.getPath()));
		items.addAll(Arrays.asList(extra));
		Container container = ContainerTest.newContainer(folder.getRoot(), name, items, false);
		container.setMasterPassword("MASTER");
		return container;
	}

	/**
	 * Opens the container as a second start does, and returns the extractor window that shows it
	 */
	static ExtractorForm open(Container container, File dir) throws Exception
	{
		assertEquals(0, Program.startAgain(new File(ContainerTest.build(container, dir))));
		for (int i = 0; i < 100; i++)
		{
			ExtractorForm extractor = Gui.field(Application.theApp, "extractorForm");
			if (extractor != null && extractor.isShowing() && container.getName().equals(((javax.swing.JTextField) Gui.field(extractor, "containerName")).getText()))
				return extractor;
			Thread.sleep(100);
		}
		throw new AssertionError("the extractor did not show " + container.getName());
	}

	static void play(ExtractorForm extractor, String password) throws Exception
	{
		Gui.type((javax.swing.JTextField) Gui.field(extractor, "passwordField"), password);
		Gui.click((JButton) Gui.field(extractor, "playButton"));
	}

	static byte[] received(String suffix) throws Exception
	{
		for (int i = 0; i < 200; i++)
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
		return null;
	}

	/**
	 * Closes the player the extractor plays in, and waits until the extractor is done with it
	 */
	@After
	public void closePlayer() throws Exception
	{
		ExtractorForm extractor = Gui.field(Application.theApp, "extractorForm");
		WMPThread player = extractor == null ? null : (WMPThread) Gui.field(extractor, "player");
		if (player != null)
		{
			player.closeWMP();
			player.join(10000);
		}
		Gui.onEdt(new Runnable() { public void run() { } });
	}
}
