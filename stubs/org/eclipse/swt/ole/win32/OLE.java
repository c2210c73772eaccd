/*
 * Stand-in for SWT's win32 OLE support (part of the Windows Media Player stand-in, see
 * OleControlSite): the verb constants that CyroDor uses.
 */
package org.eclipse.swt.ole.win32;

public final class OLE
{
	public static final int OLEIVERB_HIDE = -3;
	public static final int OLEIVERB_INPLACEACTIVATE = -5;
}
