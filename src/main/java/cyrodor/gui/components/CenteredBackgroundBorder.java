package cyrodor.gui.components;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.image.BufferedImage;

import javax.swing.border.Border;

/**
 * A border that paints an image centred behind the component
 */
public class CenteredBackgroundBorder implements Border
{
	private final BufferedImage image;

	public CenteredBackgroundBorder(BufferedImage image)
	{
		this.image = image;
	}

	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
	{
		g.drawImage(image, x + (width - image.getWidth()) / 2, y + (height - image.getHeight()) / 2, null);
	}

	public Insets getBorderInsets(Component c)
	{
		return new Insets(0, 0, 0, 0);
	}

	public boolean isBorderOpaque()
	{
		return true;
	}
}
