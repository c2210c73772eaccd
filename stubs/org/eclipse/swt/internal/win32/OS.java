/*
 * Stand-in for SWT's win32 OS calls (part of the Windows Media Player stand-in, see
 * org.eclipse.swt.ole.win32.OleControlSite): the layered-window calls that make the screener
 * overlay translucent, done with SWT's own shell alpha on this platform.
 */
package org.eclipse.swt.internal.win32;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Widget;

public class OS
{
	public static final int GWL_EXSTYLE = -20;
	public static final int WS_EX_LAYERED = 0x80000;
	public static final int WS_EX_TOOLWINDOW = 0x80;
	public static final int LWA_ALPHA = 2;

	public static int SetWindowLong(long hWnd, int nIndex, int dwNewLong)
	{
		return 0;
	}

	public static boolean SetLayeredWindowAttributes(long hwnd, Object crKey, byte bAlpha, int dwFlags)
	{
		Widget widget = Display.getCurrent().findWidget(hwnd);
		if (widget instanceof Shell && (dwFlags & LWA_ALPHA) != 0)
		{
			((Shell) widget).setAlpha(bAlpha & 0xff);
			return true;
		}
		return false;
	}
}
