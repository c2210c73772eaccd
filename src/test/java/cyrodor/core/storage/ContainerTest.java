package cyrodor.core.storage;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;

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
	public static Container newContainer(File dir, String name, ArrayList<String> items, boolean device) throws Exception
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

	File media(String name, int size) throws Exception
	{
		File file = folder.newFile(name);
		byte[] data = new byte[size];
		new SecureRandom().nextBytes(data);
		Files.write(file.toPath(), data);
		return file;
	}

	// builds the container as the creator does: plain and device ones as archives, pro-mode ones encrypted
	public static String build(Container container, File dir) throws Exception
	{
		String path = new File(dir, container.getName() + "." + container.getFileExt()).getPath();
		RzThread build = container.isProMode() ? new BuildCryptoContainerThread(container, path) : new BuildContainerThread(container, path);
		build.start();
		build.join();
		assertEquals(String.valueOf(build.getError()), RzThread.Result.Completed, build.getResult());
		return path;
	}

	@Test
	public void damagedFileIsRefused() throws Exception
	{
		File damaged = media("damaged.st3", 4000);
		assertNull(Application.loadContainer(damaged.getPath()));
	}
}
