package cyrodor.core.util;

import javax.swing.UIManager;

/**
 * Window helpers
 */
public class WindowUtilities
{
	/**
	 * Uses the look and feel of the system the program runs on
	 */
	public static void setNativeLookAndFeel()
	{
		try
		{
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		}
		catch (Exception e)
		{
			// keep the default look and feel
		}
	}
}
