/*
 * Stand-in for the automation interface of Windows Media Player (see OleControlSite): the
 * properties and methods that CyroDor sets and calls, by name. "newMedia" makes a media item,
 * "appendItem" adds it to the playlist, "play" fetches every item as the player would and shows
 * what it received (its size and MD5 digest); "controls", "settings" and "currentPlaylist" are the
 * player object itself.
 */
package org.eclipse.swt.ole.win32;

import java.io.DataInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class OleAutomation
{
	// CyroDor's local HTTP server, and the line that asks it for the key of a pro-mode entry
	private static final int SERVER_PORT = 9999;
	private static final String KEY_REQUEST = "KEY:";

	private static final List<String> OBJECT_PROPERTIES = Arrays.asList("controls", "settings", "currentPlaylist");

	private final OleControlSite site;
	private final List<String> names = new ArrayList<String>();
	private final Map<String, Variant> properties = new HashMap<String, Variant>();
	private final List<String> playlist = new ArrayList<String>();

	public OleAutomation(OleControlSite site)
	{
		this.site = site;
	}

	public int[] getIDsOfNames(String[] memberNames)
	{
		int[] ids = new int[memberNames.length];
		for (int i = 0; i < memberNames.length; i++)
		{
			if (!names.contains(memberNames[i]))
				names.add(memberNames[i]);
			ids[i] = names.indexOf(memberNames[i]);
		}
		return ids;
	}

	public Variant getProperty(int id)
	{
		String name = names.get(id);
		return OBJECT_PROPERTIES.contains(name) ? new Variant(this) : properties.get(name);
	}

	public boolean setProperty(int id, Variant value)
	{
		String name = names.get(id);
		properties.put(name, value);
		if (name.equals("fullScreen") && !site.isDisposed())
			site.getShell().setFullScreen(value.getInt() != 0);
		return true;
	}

	public Variant invoke(int id, Variant[] arguments)
	{
		String name = names.get(id);
		if (name.equals("newMedia"))
			return new Variant(arguments[0].getString());
		if (name.equals("appendItem"))
		{
			playlist.add(arguments[0].getString());
			site.show(arguments[0].getString());
		}
		if (name.equals("play"))
		{
			final List<String> items = new ArrayList<String>(playlist);
			new Thread("player")
			{
				@Override
				public void run()
				{
					for (String item : items)
						fetch(item);
				}
			}.start();
		}
		return null;
	}

	private void fetch(String item)
	{
		try
		{
			byte[] data = item.startsWith("http") ? get(item) : decrypt(item);
			site.show(item + ": " + data.length + " bytes received, MD5 " + HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(data)));
			site.raise(OleControlSite.EVENT_PLAY_STATE, new Variant(OleControlSite.PLAY_STATE_PLAYING));
		}
		catch (Exception e)
		{
			site.show(item + ": " + e);
		}
	}

	private static byte[] get(String address) throws Exception
	{
		HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
		try (InputStream in = connection.getInputStream())
		{
			return in.readAllBytes();
		}
	}

	// asks the local server for the key of the file, then decrypts the file without its trailing container
	// block; a file the server has no key for (a preview in the creator) is played as it is
	private static byte[] decrypt(String path) throws Exception
	{
		byte[] key, iv = new byte[16];
		long blockLength;
		try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), SERVER_PORT))
		{
			socket.setSoTimeout(10000);
			OutputStream out = socket.getOutputStream();
			out.write((KEY_REQUEST + Paths.get(path).getFileName() + "\r\n").getBytes(StandardCharsets.UTF_8));
			out.flush();
			DataInputStream in = new DataInputStream(socket.getInputStream());
			key = new byte[in.readUnsignedByte() == 1 ? 32 : 16];
			in.readFully(key);
			in.readFully(iv);
			byte[] length = new byte[4];
			in.readFully(length);
			blockLength = (length[0] & 0xff) | (length[1] & 0xff) << 8 | (length[2] & 0xff) << 16 | (long) (length[3] & 0xff) << 24;
		}
		catch (java.io.IOException noKey)
		{
			return Files.readAllBytes(Paths.get(path));
		}
		byte[] file = Files.readAllBytes(Paths.get(path));
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
		return cipher.doFinal(file, 0, (int) (file.length - blockLength));
	}
}
