/*
 * Stand-in for SWT's win32 OLE support (part of the Windows Media Player stand-in, see
 * OleControlSite): an event of the player, with its arguments.
 */
package org.eclipse.swt.ole.win32;

public class OleEvent
{
	public int type;
	public Variant[] arguments;
}
