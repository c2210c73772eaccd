package cyrodor;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.util.HexFormat;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

import cyrodor.core.multithread.BrowserThread;

/**
 * Works the program's windows as a user would: finds the window that is showing, fills it in and
 * clicks its buttons on the event dispatch thread
 */
public class Gui
{
	/**
	 * Runs the action in its own thread, as a click whose handler opens modal dialogs
	 */
	public static <T> Future<T> inBackground(Callable<T> action)
	{
		FutureTask<T> task = new FutureTask<T>(action);
		Thread thread = new Thread(task);
		thread.setDaemon(true);
		thread.start();
		return task;
	}

	/**
	 * Waits for the component to show in its window, as a user sees it before using it
	 */
	/**
	 * Shows the modal window from a thread of its own, as its opener does, and waits until it shows
	 */
	public static <T extends Window> T show(final T window) throws Exception
	{
		inBackground(new Callable<Boolean>()
		{
			public Boolean call()
			{
				window.setVisible(true);
				return true;
			}
		});
		for (int i = 0; i < 100 && !window.isShowing(); i++)
			Thread.sleep(100);
		return window;
	}

	static void showing(Component component) throws Exception
	{
		for (int i = 0; i < 100 && !component.isShowing(); i++)
			Thread.sleep(100);
		if (!component.isShowing())
			throw new AssertionError("not in a window that shows: " + component);
	}

	/**
	 * Clicks the button that shows on the event dispatch thread, without waiting for its handler
	 */
	public static void click(final AbstractButton button) throws Exception
	{
		showing(button);
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				button.doClick();
			}
		});
	}

	/**
	 * Runs the action on the event dispatch thread and waits for it
	 */
	public static void onEdt(Runnable action) throws Exception
	{
		FutureTask<Object> task = new FutureTask<Object>(action, null);
		SwingUtilities.invokeLater(task);
		task.get(60, java.util.concurrent.TimeUnit.SECONDS);
	}

	/**
	 * Types the text into the field that shows, on the event dispatch thread
	 */
	public static void type(final javax.swing.text.JTextComponent field, final String text) throws Exception
	{
		showing(field);
		onEdt(new Runnable()
		{
			public void run()
			{
				field.setText(text);
			}
		});
	}

	/**
	 * Ticks or clears the box that shows, on the event dispatch thread
	 */
	public static void tick(final AbstractButton box, final boolean selected) throws Exception
	{
		showing(box);
		onEdt(new Runnable()
		{
			public void run()
			{
				box.setSelected(selected);
			}
		});
	}

	/**
	 * Waits for a showing window that holds a component of the type, and returns that component
	 */
	public static <T extends Component> T waitFor(Class<T> type) throws Exception
	{
		for (int i = 0; i < 300; i++)
		{
			for (Window window : Window.getWindows())
			{
				T found = window.isShowing() ? find(window, type) : null;
				if (found != null)
					return found;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no window with a " + type.getSimpleName() + " showed");
	}

	@SuppressWarnings("unchecked")
	static <T extends Component> T find(Component component, Class<T> type)
	{
		if (type.isInstance(component))
			return (T) component;
		if (component instanceof Container)
		{
			for (Component child : ((Container) component).getComponents())
			{
				T found = find(child, type);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/**
	 * Chooses the file in the file chooser that is showing
	 */
	public static void chooseFile(final File file) throws Exception
	{
		final JFileChooser chooser = waitFor(JFileChooser.class);
		onEdt(new Runnable()
		{
			public void run()
			{
				chooser.setSelectedFile(file);
				chooser.approveSelection();
			}
		});
		for (int i = 0; i < 100 && chooser.isShowing(); i++)
			Thread.sleep(100);
	}

	/**
	 * Answers the message or question that is showing with the option, and returns its message
	 */
	public static String answer(final Object option) throws Exception
	{
		final JOptionPane pane = waitFor(JOptionPane.class);
		final String message = String.valueOf(pane.getMessage());
		onEdt(new Runnable()
		{
			public void run()
			{
				pane.setValue(option);
			}
		});
		return message;
	}

	/**
	 * The file that the stand-in system browser (stubs/bin/xdg-open) writes the address it opens to
	 */
	public static File systemBrowser()
	{
		File opened = new File(System.getProperty("java.io.tmpdir"), "opened.txt");
		opened.delete();
		return opened;
	}

	/**
	 * The program's one SWT Display, null until a player or browser window made it
	 */
	static Display display() throws Exception
	{
		Field field = BrowserThread.class.getDeclaredField("uiDisplay");
		field.setAccessible(true);
		return (Display) field.get(null);
	}

	/**
	 * Waits for the player window to show that it received the data under an address ending with the suffix
	 */
	public static boolean playerReceived(String suffix, byte[] data, int tenths) throws Exception
	{
		final String line = suffix + ": " + data.length + " bytes received, MD5 " + HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(data));
		final boolean[] shown = new boolean[1];
		for (int i = 0; i < tenths && !shown[0]; i++)
		{
			Thread.sleep(100);
			final Display display = display();
			if (display != null)
			{
				display.syncExec(new Runnable()
				{
					public void run()
					{
						for (Shell shell : display.getShells())
							shown[0] |= shows(shell, line);
					}
				});
			}
		}
		return shown[0];
	}

	static boolean shows(Control control, String line)
	{
		if (control instanceof org.eclipse.swt.widgets.List)
		{
			for (String item : ((org.eclipse.swt.widgets.List) control).getItems())
			{
				if (item.endsWith(line))
					return true;
			}
		}
		if (control instanceof Composite)
		{
			for (Control child : ((Composite) control).getChildren())
			{
				if (shows(child, line))
					return true;
			}
		}
		return false;
	}

	/**
	 * Chooses the user on the Facebook login page that the program's browser window shows, and logs in
	 */
	public static void signIn(final String userId) throws Exception
	{
		final boolean[] done = new boolean[1];
		for (int i = 0; i < 300 && !done[0]; i++)
		{
			Thread.sleep(100);
			final Display display = display();
			if (display == null)
				continue;
			display.syncExec(new Runnable()
			{
				public void run()
				{
					for (Shell shell : display.getShells())
					{
						for (Control control : shell.getChildren())
						{
							if (!done[0] && control instanceof Browser && ((Browser) control).getText().contains("Log in to Facebook"))
								done[0] = ((Browser) control).execute("document.forms[0].user.value='" + userId + "'; document.forms[0].submit();");
						}
					}
				}
			});
		}
		if (!done[0])
			throw new AssertionError("no Facebook login page showed");
	}

	/**
	 * The value of a field of the object, private ones too
	 */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object object, String name) throws Exception
	{
		Class<?> type = object.getClass();
		while (true)
		{
			try
			{
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return (T) field.get(object);
			}
			catch (NoSuchFieldException e)
			{
				type = type.getSuperclass();
				if (type == null)
					throw e;
			}
		}
	}
}
