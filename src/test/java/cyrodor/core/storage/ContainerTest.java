package cyrodor.core.storage;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import cyrodor.core.Application;
import cyrodor.core.multithread.RzThread;

public class ContainerTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	// a container set up as the creator window sets it up before it is built
	static Container newContainer(File dir, String name, ArrayList<String> items, boolean device) throws Exception
	{
		SecureRandom random = new SecureRandom();
		Container container = new Container();
		String rzUID = Container.generateRzUID(random);
		container.setOriginalRzUID(rzUID);
		container.setRzUID(rzUID);
		container.setRzKey(Container.generateKey(random));
		container.setServiceUrl("");
		container.setPaymentUrl("");
		container.setBodyPassword(Container.getCommonAESKey());
		container.setCreatorDbKey("free");
		container.setDevPayAccessKey("");
		container.setDevPaySecretKey("");
		container.setDevPayProductToken("");
		container.setDevPayUserToken("");
		container.setBucketName("");
		container.setBucketLocation("US");
		container.setPayPalEmail("");
		container.setFacebookApiKey("");
		container.setFacebookApiSecret("");
		container.setFacebookUserId("");
		container.setEndUserFBID("");
		container.setName(name);
		container.setBrowserUrl("");
		container.setMasterPassword("secret");
		if (device)
		{
			container.setDeviceMode(true);
			container.setBodyPassword(Container.getCommonAESKey256());
		}
		container.initEntries(items);
		container.setFileName(new File(dir, name + ".meta").getAbsolutePath());
		return container;
	}

	@Test
	public void plainContainerIsBuiltAndLoaded() throws Exception
	{
		File media1 = folder.newFile("one.wmv");
		Files.write(media1.toPath(), new byte[] { 1, 2, 3, 4, 5 });
		File media2 = folder.newFile("two.wmv");
		Files.write(media2.toPath(), new byte[] { 6, 7, 8 });
		Container container = newContainer(folder.getRoot(), "movie", new ArrayList<String>(Arrays.asList(media1.getPath(), media2.getPath() + " [fullscreen]")), false);
		String path = new File(folder.getRoot(), "movie." + container.getFileExt()).getPath();
		BuildContainerThread build = new BuildContainerThread(container, path);
		build.start();
		build.join();
		assertEquals(String.valueOf(build.getError()), RzThread.Result.Completed, build.getResult());

		Container loaded = Application.loadContainer(path);
		assertNotNull(loaded);
		assertEquals("movie", loaded.getName());
		assertEquals(2, loaded.getEntries().size());
		assertEquals("two.wmv", loaded.getEntries().get(1).getUrl());
		assertTrue(loaded.getEntries().get(1).isFullscreen());
		assertEquals("secret", loaded.getMasterPassword());
	}
}
