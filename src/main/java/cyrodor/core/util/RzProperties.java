package cyrodor.core.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The program's settings, read from the settings file on the class path. A system property of
 * the same name takes the place of a setting.
 */
public class RzProperties
{
	private static final String SETTINGS_FILE = "/cyrodor.properties";

	private static RzProperties defaultInstance;

	private final Properties properties = new Properties();

	private RzProperties()
	{
		try
		{
			InputStream in = RzProperties.class.getResourceAsStream(SETTINGS_FILE);
			if (in != null)
			{
				properties.load(in);
				in.close();
			}
		}
		catch (IOException e)
		{
			// no settings: every property is empty
		}
	}

	public static synchronized RzProperties getDefaultInstance()
	{
		if (defaultInstance == null)
		{
			defaultInstance = new RzProperties();
		}
		return defaultInstance;
	}

	/**
	 * Returns the setting, or an empty string when there is none
	 */
	public String getStringProperty(String name)
	{
		return System.getProperty(name, properties.getProperty(name, "")).trim();
	}

	/**
	 * Returns the setting as a decimal number, or 0 when there is none
	 */
	public float getFloatProperty(String name)
	{
		try
		{
			return Float.parseFloat(getStringProperty(name));
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}

	/**
	 * Returns the setting as a number, or 0 when there is none
	 */
	public int getIntProperty(String name)
	{
		try
		{
			return Integer.parseInt(getStringProperty(name));
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}
}
