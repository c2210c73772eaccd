package cyrodor.core.util;

import org.eclipse.swt.ole.win32.OleAutomation;
import org.eclipse.swt.ole.win32.Variant;

/**
 * Sets properties and calls methods of an OLE automation object by name. A dotted name such as
 * "controls.play" walks through the object's properties to the one that holds the member.
 */
public class OleUtils
{
	public static void setOleProperty(OleAutomation automation, String name, int value)
	{
		setOleProperty(automation, name, new Variant(value));
	}

	public static void setOleProperty(OleAutomation automation, String name, String value)
	{
		setOleProperty(automation, name, new Variant(value));
	}

	public static void setOleProperty(OleAutomation automation, String name, Variant value)
	{
		OleAutomation owner = ownerOf(automation, name);
		if (owner != null)
		{
			owner.setProperty(idOf(owner, name), value);
		}
	}

	public static Variant invokeOle(OleAutomation automation, String name)
	{
		return invokeOle(automation, name, new Variant[0]);
	}

	public static Variant invokeOle(OleAutomation automation, String name, String argument)
	{
		return invokeOle(automation, name, new Variant[] { new Variant(argument) });
	}

	public static Variant invokeOle(OleAutomation automation, String name, Variant[] arguments)
	{
		OleAutomation owner = ownerOf(automation, name);
		return owner == null ? null : owner.invoke(idOf(owner, name), arguments);
	}

	// the object holding the last member of a dotted name
	private static OleAutomation ownerOf(OleAutomation automation, String name)
	{
		String[] parts = name.split("\\.");
		for (int i = 0; i < parts.length - 1 && automation != null; i++)
		{
			Variant property = automation.getProperty(automation.getIDsOfNames(new String[] { parts[i] })[0]);
			automation = property == null ? null : property.getAutomation();
		}
		return automation;
	}

	private static int idOf(OleAutomation automation, String name)
	{
		return automation.getIDsOfNames(new String[] { name.substring(name.lastIndexOf('.') + 1) })[0];
	}
}
