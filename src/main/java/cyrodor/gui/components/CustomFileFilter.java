package cyrodor.gui.components;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * A file chooser filter showing folders and the files with the given extensions
 */
public class CustomFileFilter extends FileFilter
{
	private final String[] extensions;
	private final String description;

	public CustomFileFilter(String extension, String description)
	{
		this(new String[] { extension }, description);
	}

	public CustomFileFilter(String[] extensions, String description)
	{
		this.extensions = extensions;
		this.description = description;
	}

	@Override
	public boolean accept(File file)
	{
		if (file.isDirectory())
			return true;
		String name = file.getName().toLowerCase();
		for (String extension : extensions)
		{
			if (name.endsWith("." + extension.toLowerCase()))
				return true;
		}
		return false;
	}

	@Override
	public String getDescription()
	{
		return description;
	}
}
