/*
 * Stand-in for SWT's win32 OLE support (part of the Windows Media Player stand-in, see
 * OleControlSite): a value passed to or returned by the player.
 */
package org.eclipse.swt.ole.win32;

public final class Variant
{
	private final Object value;

	public Variant(int value)
	{
		this.value = Integer.valueOf(value);
	}

	public Variant(short value)
	{
		this.value = Short.valueOf(value);
	}

	public Variant(String value)
	{
		this.value = value;
	}

	public Variant(OleAutomation value)
	{
		this.value = value;
	}

	public int getInt()
	{
		return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(value.toString().trim());
	}

	public short getShort()
	{
		return (short) getInt();
	}

	public String getString()
	{
		return String.valueOf(value);
	}

	public OleAutomation getAutomation()
	{
		return value instanceof OleAutomation ? (OleAutomation) value : null;
	}
}
