package cyrodor.gui;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JButton;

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
		return extractor(container.getName());
	}

	/**
	 * The extractor window, once it shows the container of the name
	 */
	static ExtractorForm extractor(String name) throws Exception
	{
		for (int i = 0; i < 100; i++)
		{
			ExtractorForm extractor = Gui.field(Application.theApp, "extractorForm");
			if (extractor != null && extractor.isShowing() && name.equals(((javax.swing.JTextField) Gui.field(extractor, "containerName")).getText()))
				return extractor;
			Thread.sleep(100);
		}
		throw new AssertionError("the extractor did not show " + name);
	}

	static void play(ExtractorForm extractor, String password) throws Exception
	{
		Gui.type((javax.swing.JTextField) Gui.field(extractor, "passwordField"), password);
		Gui.click((JButton) Gui.field(extractor, "playButton"));
	}

	/**
	 * Waits (up to the tenths of a second) for the player window to show that it received the file
	 */
	static boolean received(File file, String suffix, int tenths) throws Exception
	{
		return Gui.playerReceived(suffix, Files.readAllBytes(file.toPath()), tenths);
	}

	/**
	 * Closes the players that the extractor and the program play in, and waits until they are done with them
	 */
	@After
	public void closePlayer() throws Exception
	{
		ExtractorForm extractor = Gui.field(Application.theApp, "extractorForm");
		for (WMPThread player : new WMPThread[] { extractor == null ? null : (WMPThread) Gui.field(extractor, "player"), (WMPThread) Gui.field(Application.theApp, "wmpThread") })
		{
			if (player != null)
			{
				player.closeWMP();
				player.join(10000);
			}
		}
		Gui.onEdt(new Runnable() { public void run() { } });
	}
}
