/*
 * Stand-in for SWT's win32 OLE support (part of the Windows Media Player stand-in, see
 * OleControlSite): a listener of the player's events.
 */
package org.eclipse.swt.ole.win32;

public interface OleListener
{
	public void handleEvent(OleEvent event);
}
