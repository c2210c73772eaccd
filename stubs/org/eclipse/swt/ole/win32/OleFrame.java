/*
 * Stand-in for SWT's win32 OLE support (part of the Windows Media Player stand-in, see
 * OleControlSite): the frame that holds an OLE control.
 */
package org.eclipse.swt.ole.win32;

import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;

public class OleFrame extends Composite
{
	public OleFrame(Composite parent, int style)
	{
		super(parent, style);
		setLayout(new FillLayout());
	}
}
