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
import cyrodor.net.HttpServer;

import java.io.DataInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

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

	private static HttpServer server;

	static synchronized HttpServer startServer()
	{
		if (server == null)
		{
			server = new HttpServer();
			server.start();
		}
		for (int i = 0; i < 50; i++)
		{
			try (Socket probe = new Socket("localhost", HttpServer.PORT))
			{
				break;
			}
			catch (java.io.IOException notYet)
			{
				try
				{
					Thread.sleep(100);
				}
				catch (InterruptedException e)
				{
				}
			}
		}
		return server;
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
	public void plainAndDeviceContainersAreBuiltLoadedAndServed() throws Exception
	{
		File one = media("one.wmv", 5000);
		File two = media("two.wmv", 300);
		for (boolean device : new boolean[] { false, true })
		{
			Container container = newContainer(folder.getRoot(), device ? "device" : "movie", new ArrayList<String>(Arrays.asList(one.getPath(), two.getPath() + " [fullscreen]")), device);
			Container loaded = Application.loadContainer(build(container, folder.getRoot()));
			assertNotNull(loaded);
			assertEquals(container.getName(), loaded.getName());
			assertEquals(device, loaded.isDeviceMode());
			assertEquals(2, loaded.getEntries().size());
			assertEquals("two.wmv", loaded.getEntries().get(1).getUrl());
			assertTrue(loaded.getEntries().get(1).isFullscreen());
			assertEquals("secret", loaded.getMasterPassword());

			startServer().setContainer(loaded);
			HttpURLConnection connection = (HttpURLConnection) new URL(loaded.getEntries().get(0).getUrlForPlayer()).openConnection();
			try (InputStream in = connection.getInputStream())
			{
				assertArrayEquals(Files.readAllBytes(one.toPath()), in.readAllBytes());
			}
		}
	}

	@Test
	public void proModeContainerGivesTheKeyThatDecryptsIt() throws Exception
	{
		File one = media("one.wmv", 70000);
		Container container = newContainer(folder.getRoot(), "pro", new ArrayList<String>(Arrays.asList(one.getPath() + " [pro]")), false);
		String path = build(container, folder.getRoot());
		Container loaded = Application.loadContainer(path);
		assertNotNull(loaded);
		assertTrue(loaded.isProMode());
		assertEquals(path, loaded.getEntries().get(0).getUrl());

		startServer().setContainer(loaded);
		byte[] key = new byte[16], iv = new byte[16], length = new byte[4];
		try (Socket socket = new Socket("localhost", HttpServer.PORT))
		{
			OutputStream out = socket.getOutputStream();
			out.write(("KEY:" + new File(path).getName() + "\r\n").getBytes());
			DataInputStream in = new DataInputStream(socket.getInputStream());
			assertEquals(0, in.read());
			in.readFully(key);
			in.readFully(iv);
			in.readFully(length);
		}
		int block = (length[0] & 0xff) | (length[1] & 0xff) << 8 | (length[2] & 0xff) << 16 | (length[3] & 0xff) << 24;
		byte[] file = Files.readAllBytes(new File(path).toPath());
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
		assertArrayEquals(Files.readAllBytes(one.toPath()), cipher.doFinal(file, 0, file.length - block));
	}

	@Test
	public void damagedFileIsRefused() throws Exception
	{
		File damaged = media("damaged.st3", 4000);
		assertNull(Application.loadContainer(damaged.getPath()));
	}
}
