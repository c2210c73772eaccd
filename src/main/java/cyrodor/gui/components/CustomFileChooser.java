package cyrodor.gui.components;

import javax.swing.JFileChooser;

/**
 * The file chooser of the program's save dialogs
 */
public class CustomFileChooser extends JFileChooser
{
	private static final long serialVersionUID = 1L;
}
