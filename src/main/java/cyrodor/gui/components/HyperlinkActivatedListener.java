package cyrodor.gui.components;

import java.net.URL;

/**
 * Told when the user activates a hyperlink shown in a window
 */
public interface HyperlinkActivatedListener
{
	public void followHyperlink(URL url, String label);
}
