package cyrodor.core.storage;

import static org.junit.Assert.*;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import cyrodor.core.Application;
import cyrodor.core.cryptography.AESCipher;
import cyrodor.core.cryptography.Base64;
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

	@Test
	public void alteredTrailerIsRefused() throws Exception
	{
		File one = media("one.wmv", 3000);
		Container container = newContainer(folder.getRoot(), "work", new ArrayList<String>(java.util.Arrays.asList(one.getPath() + " [pro]")), false);
		String path = build(container, folder.getRoot());
		assertNotNull(Application.loadContainer(path));
		// the end marker after the information data is changed, the zeros after it are kept
		long block = new File(path).length() - new File(container.getFileName()).length() + 24 + container.getInformationSize() / 16 * 16;
		byte data[] = new byte[16];
		RandomAccessFile file = new RandomAccessFile(path, "rw");
		file.seek(block);
		file.readFully(data);
		AESCipher cipher = new AESCipher();
		cipher.setKey(Container.scrambleKeyOf(container), 256);
		cipher.decrypt(data, 0, data, 0);
		data[container.getInformationSize() % 16] = 0x7f;
		cipher.encrypt(data, 0, data, 0);
		file.seek(block);
		file.write(data);
		file.close();
		assertNull(Application.loadContainer(path));
	}

	@Test
	public void packageKeyIsSha256OfTheKey() throws Exception
	{
		String key = Container.generateKey(new SecureRandom());
		assertArrayEquals(MessageDigest.getInstance("SHA-256").digest(Base64.decode(key)), Container.getPackageKeyFromString(key));
	}
}
