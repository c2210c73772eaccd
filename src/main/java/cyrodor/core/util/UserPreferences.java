package cyrodor.core.util;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import org.jets3t.service.Constants;
import org.jets3t.service.Jets3tProperties;

/**
 * The user's preferences: plain values, the profiles and the current profile, the S3 thread
 * count, the proxy settings and the debug mode. They are kept in the user's Java preferences.
 */
public class UserPreferences
{
	/**
	 * Where the media of a profile are stored on S3
	 */
	public enum StorageLocation
	{
		US, EU
	}

	public static final String USE_PROXY = "useProxy";
	public static final String PROXY_HOST = "proxyHost";
	public static final String PROXY_PORT = "proxyPort";
	public static final String PROXY_USER = "proxyUser";
	public static final String PROXY_PASSWORD = "proxyPassword";

	private static final String S3_THREADS = "s3Threads";
	private static final String DEBUG_MODE = "debugMode";
	private static final String CURRENT_PROFILE = "currentProfile";
	private static final String PROFILES = "profiles";
	private static final int DEFAULT_S3_THREADS = 10;

	private static Preferences root()
	{
		return Preferences.userRoot().node("cyrodor");
	}

	public static String getValue(String key)
	{
		return root().get(key, "");
	}

	public static boolean getValue(String key, boolean defaultValue)
	{
		return root().getBoolean(key, defaultValue);
	}

	public static void putValue(String key, String value)
	{
		root().put(key, value);
	}

	public static void putValue(String key, boolean value)
	{
		root().putBoolean(key, value);
	}

	/**
	 * Returns the saved profiles, or null when none could be read
	 */
	public static Profile[] getProfiles()
	{
		try
		{
			Preferences node = root().node(PROFILES);
			List<Profile> profiles = new ArrayList<Profile>();
			for (String key : node.keys())
			{
				XMLDecoder decoder = new XMLDecoder(new ByteArrayInputStream(node.getByteArray(key, new byte[0])));
				profiles.add((Profile) decoder.readObject());
				decoder.close();
			}
			return profiles.toArray(new Profile[profiles.size()]);
		}
		catch (BackingStoreException e)
		{
			return null;
		}
	}

	/**
	 * Returns the current profile: the one last chosen, else the first saved, else a new one
	 */
	public static Profile getCurrentProfile()
	{
		Profile[] profiles = getProfiles();
		if (profiles == null || profiles.length == 0)
		{
			return new Profile();
		}
		String current = getValue(CURRENT_PROFILE);
		for (Profile profile : profiles)
		{
			if (profileKey(profile).equals(current))
			{
				return profile;
			}
		}
		return profiles[0];
	}

	/**
	 * Saves the profile, in the place of a saved one with the same e-mail address
	 */
	public static void saveProfile(Profile profile)
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		XMLEncoder encoder = new XMLEncoder(out);
		encoder.writeObject(profile);
		encoder.close();
		root().node(PROFILES).putByteArray(profileKey(profile), out.toByteArray());
	}

	/**
	 * Saves the profile and makes it the current one
	 */
	public static void saveCurrentProfile(Profile profile)
	{
		saveProfile(profile);
		putValue(CURRENT_PROFILE, profileKey(profile));
	}

	public static void deleteProfile(Profile profile)
	{
		root().node(PROFILES).remove(profileKey(profile));
	}

	private static String profileKey(Profile profile)
	{
		return profile.getMainEmail();
	}

	public static int getS3ThreadsCount()
	{
		return root().getInt(S3_THREADS, DEFAULT_S3_THREADS);
	}

	public static void saveS3ThreadsCount(int count)
	{
		root().putInt(S3_THREADS, count);
	}

	/**
	 * Hands the saved S3 thread count to jets3t
	 */
	public static void updateS3ThreadsCount()
	{
		String count = Integer.toString(getS3ThreadsCount());
		Jets3tProperties properties = Jets3tProperties.getInstance(Constants.JETS3T_PROPERTIES_FILENAME);
		properties.setProperty("s3service.max-thread-count", count);
		properties.setProperty("s3service.admin-max-thread-count", count);
		properties.setProperty("httpclient.max-connections", count);
	}

	public static void saveProxySettings(boolean useProxy, String host, String port, String user, String password)
	{
		putValue(USE_PROXY, useProxy);
		putValue(PROXY_HOST, host);
		putValue(PROXY_PORT, port);
		putValue(PROXY_USER, user);
		putValue(PROXY_PASSWORD, password);
	}

	/**
	 * Hands the saved proxy settings to jets3t and to the HTTP connections of the JDK
	 */
	public static void updateProxySettings()
	{
		Jets3tProperties properties = Jets3tProperties.getInstance(Constants.JETS3T_PROPERTIES_FILENAME);
		properties.setProperty("httpclient.proxy-autodetect", "false");
		if (getValue(USE_PROXY, false))
		{
			properties.setProperty("httpclient.proxy-host", getValue(PROXY_HOST));
			properties.setProperty("httpclient.proxy-port", getValue(PROXY_PORT));
			properties.setProperty("httpclient.proxy-user", getValue(PROXY_USER));
			properties.setProperty("httpclient.proxy-password", getValue(PROXY_PASSWORD));
			System.setProperty("http.proxyHost", getValue(PROXY_HOST));
			System.setProperty("http.proxyPort", getValue(PROXY_PORT));
		}
		else
		{
			properties.clearProperty("httpclient.proxy-host");
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
	}

	/**
	 * Logs the details of the libraries when the debug mode is on
	 */
	public static void updateDebugMode()
	{
		Logger.getLogger("").setLevel(getValue(DEBUG_MODE, false) ? Level.FINE : Level.INFO);
		for (java.util.logging.Handler handler : Logger.getLogger("").getHandlers())
			handler.setLevel(Logger.getLogger("").getLevel());
	}
}
