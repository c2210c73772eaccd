/*
 * Stand-in for Windows Media Player, which CyroDor embeds as an ActiveX control through SWT's
 * win32 OLE classes; neither exists on these machines. This control site shows the player's
 * playlist in its window. When the player is told to play, it fetches each entry as the player
 * would: an http address from CyroDor's local HTTP server, and a pro-mode file by first asking
 * that server for the entry's key and then decrypting the file. It shows what it received, and
 * raises the play-state event, the key event (a key pressed in its window) and the double-click
 * event. Only the members that CyroDor calls are here.
 */
package org.eclipse.swt.ole.win32;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;

public class OleControlSite extends Composite
{
	// the player's event ids, as CyroDor's player thread listens to them
	static final int EVENT_KEY = 6508;
	static final int EVENT_DOUBLE_CLICK = 6506;
	static final int EVENT_PLAY_STATE = 5101;
	static final int PLAY_STATE_PLAYING = 3;

	private final List<Integer> eventIds = new ArrayList<Integer>();
	private final List<OleListener> listeners = new ArrayList<OleListener>();
	final org.eclipse.swt.widgets.List playlistView;

	public OleControlSite(Composite parent, int style, String progId)
	{
		super(parent, style);
		setLayout(new FillLayout());
		playlistView = new org.eclipse.swt.widgets.List(this, SWT.V_SCROLL);
		playlistView.add(progId);
		playlistView.addKeyListener(new KeyAdapter()
		{
			@Override
			public void keyPressed(KeyEvent e)
			{
				raise(EVENT_KEY, new Variant((short) e.character));
			}
		});
		playlistView.addMouseListener(new MouseAdapter()
		{
			@Override
			public void mouseDoubleClick(MouseEvent e)
			{
				raise(EVENT_DOUBLE_CLICK);
			}
		});
	}

	public int doVerb(int verb)
	{
		if (verb == OLE.OLEIVERB_HIDE)
			setVisible(false);
		return 0;
	}

	public void addEventListener(int eventID, OleListener listener)
	{
		eventIds.add(eventID);
		listeners.add(listener);
	}

	// raises an event on the display's thread
	void raise(final int eventID, final Variant... arguments)
	{
		if (isDisposed())
			return;
		getDisplay().asyncExec(new Runnable()
		{
			public void run()
			{
				OleEvent event = new OleEvent();
				event.type = eventID;
				event.arguments = arguments;
				for (int i = 0; i < listeners.size() && !isDisposed(); i++)
				{
					if (eventIds.get(i) == eventID)
						listeners.get(i).handleEvent(event);
				}
			}
		});
	}

	// shows a line in the player's window, from any thread
	void show(final String line)
	{
		if (isDisposed())
			return;
		getDisplay().asyncExec(new Runnable()
		{
			public void run()
			{
				if (!playlistView.isDisposed())
					playlistView.add(line);
			}
		});
	}
}
