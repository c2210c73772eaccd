package cyrodor;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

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
	 * Clicks the button on the event dispatch thread, without waiting for its handler
	 */
	public static void click(final AbstractButton button)
	{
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
	 * Types the text into the field, on the event dispatch thread
	 */
	public static void type(final javax.swing.text.JTextComponent field, final String text) throws Exception
	{
		onEdt(new Runnable()
		{
			public void run()
			{
				field.setText(text);
			}
		});
	}

	/**
	 * Ticks or clears the box, on the event dispatch thread
	 */
	public static void tick(final AbstractButton box, final boolean selected) throws Exception
	{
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
	 * Puts a stand-in xdg-open on the tests' PATH, and returns the file it writes the address it opens to
	 */
	public static java.io.File systemBrowser() throws Exception
	{
		java.io.File bin = new java.io.File(System.getProperty("java.io.tmpdir"), "bin");
		bin.mkdirs();
		java.io.File opened = new java.io.File(bin, "opened.txt");
		opened.delete();
		java.io.File browser = new java.io.File(bin, "xdg-open");
		java.nio.file.Files.write(browser.toPath(), ("#!/bin/sh\necho \"$1\" > " + opened.getPath() + "\n").getBytes());
		browser.setExecutable(true);
		return opened;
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
