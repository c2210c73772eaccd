package cyrodor.core.multithread;

import cyrodor.core.Application;
import cyrodor.core.Application.Mode;
import cyrodor.core.storage.Entry;
import cyrodor.core.util.OleUtils;

import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTError;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.internal.win32.OS;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.ole.win32.OLE;
import org.eclipse.swt.ole.win32.OleAutomation;
import org.eclipse.swt.ole.win32.OleControlSite;
import org.eclipse.swt.ole.win32.OleFrame;
import org.eclipse.swt.ole.win32.Variant;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Windows Media Player thread. The thread is started when media files
 * have to be played. The player is embedded as an ActiveX control in an
 * SWT window, so this class works on Microsoft Windows only.
 */
public class WMPThread extends Thread {
    private Display display;
    private Shell shell;
    private OleFrame oleFrame;
    private OleControlSite oleSite;
    private OleAutomation oleAutomation;
    private Variant[] variants;
    private int audioIndex = -1;
    private int videoIndex = -1;
    private boolean started = false;
    private TerminateThreadListener terminateListener;
    private int timeoutSeconds = 0;

    private int width  = 800;
    private int height = 600;

    private float widthFactor = 1.0f;

    private int playerWidth  = width;
    private int playerHeight = height;

    private Shell fullScreenShell;
    private Label overlayLabel;

    private Entry[] entries;
    private boolean fullScreenMode = false;
    private String url;
    private boolean fullScreenActive = false;
    private boolean closed = false;
    private boolean finished = false;
    private volatile boolean closeRequested = false;

    static final int eventNavigate         = 6506;
    static final int eventDocumentComplete = 6507;
    static final int eventNewWindow        = 6508;
    static final int eventStatusChange     = 5807;
    static final int eventOpenStateChange  = 5101;

    static final int commandStop         = 0;
    static final int commandPlay         = 1;
    static final int commandPause        = 2;
    static final int commandFastForward  = 3;
    static final int commandRewind       = 4;
    static final int commandNext         = 5;
    static final int commandPrevious     = 6;
    static final int commandMute         = 7;
    static final int commandVolume       = 8;
    static final int commandSeek         = 9;
    static final int commandFullScreen   = 10;
    static final int commandClose        = 11;

    public void setTerminateThreadListener(TerminateThreadListener terminateListener) {
	this.terminateListener = terminateListener;
    }

    public void setWidthFactor(float widthFactor) {
	this.widthFactor = widthFactor;
    }

    public void setFullScreenMode(boolean fullScreenMode) {
	this.fullScreenActive = fullScreenMode;
    }

    /**************************************************************************
     * Constructor for the WMP thread.
     * @param entries       is the entries to be played.
     * @param fullScreenMode specifies whether fullscreen mode should be used.
     * @param url           is a url made available to the player's listeners.
     *************************************************************************/
    public WMPThread(Entry[] entries, boolean fullScreenMode, String url) {
	this.entries = entries;
	this.fullScreenMode = fullScreenMode;
	this.url = url;
    }

    /**************************************************************************
     * Constructor for the WMP thread.
     * @param entries	the entries to be played.
     *************************************************************************/
    public WMPThread(Entry[] entries) {
	this(entries, false, "");
    }

    /**************************************************************************
     * Constructor for the WMP thread.
     * @param entries	the entries to be played.
     * @param timeout	timeout in seconds after which the timeout task is
     *			run.
     *************************************************************************/
    public WMPThread(Entry[] entries, int timeout) {
	this(entries, false, "");
	timeoutSeconds = timeout;
    }

    /**************************************************************************
     * This method is called when the thread is launched. The WMP Thread
     * opens an SWT window, embeds the WMP ActiveX object and creates an
     * extra, transparent overlay window if fullScreenMode is set.
     *************************************************************************/
    @Override
    public void run() {
	display = BrowserThread.sharedDisplay();
	// A process has one Display, and the thread that made it dispatches the events of every
	// window: the player opens on that thread, and this one waits for the player to close.
	display.syncExec(new Runnable() {
	    public void run() {
		runPlayer();
	    }
	});
	while (shell != null && !shell.isDisposed() && !finished && !closeRequested) {
	    try {
		sleep(100);
	    }
	    catch (InterruptedException ex) {
		break;
	    }
	}
	if (!display.isDisposed()) {
	    display.syncExec(new Runnable() {
		public void run() {
		    if (shell != null && !shell.isDisposed()) {
			shell.dispose();
		    }
		}
	    });
	}
	if (terminateListener != null) {
	    terminateListener.terminated(this);
	}
    }

    private void runPlayer() {

	// Full screen?
	if (fullScreenMode) {
	    Rectangle rectangle = display.getClientArea();
	    width  = rectangle.width;
	    height = rectangle.height;
	    playerWidth  = width;
	    playerHeight = height - 100;
	}
	else if (widthFactor != 1.0f) {
	    Rectangle rectangle = display.getClientArea();
	    width  = (int) ((float) rectangle.width * widthFactor);
	    // Adjust the height so that the size is on a 3:2 proportion.
	    height = width * 2 / 3;
	    playerWidth  = width;
	    playerHeight = height - 100;
	}

	if (fullScreenMode) {
	    shell = new Shell(display, SWT.NO_TRIM);
	}
	else {
	    shell = new Shell(display);
	}

	shell.setText(strings[4]);
	shell.setLayout(new FillLayout());
	shell.setImage(new Image(display,
	    WMPThread.class.getResourceAsStream(strings[2])));

	// Create the frame that will contain the overlay for fullscreen.
	if (fullScreenMode) {
	    fullScreenShell = new Shell(display, SWT.NO_TRIM | SWT.NO_BACKGROUND);
	    fullScreenShell.addFocusListener(new FocusLostListener(this));

	    // Enable transparent shell.
	    OS.SetWindowLong(fullScreenShell.handle, OS.GWL_EXSTYLE,
		OS.WS_EX_LAYERED | OS.WS_EX_TOOLWINDOW);
	    Color color = fullScreenShell.getBackground();
	    OS.SetLayeredWindowAttributes(fullScreenShell.handle, color.handle,
		(byte) 5, OS.LWA_ALPHA);
	    overlayLabel = new Label(fullScreenShell, SWT.NONE);
	    overlayLabel.setBounds(0, 0, playerWidth, playerHeight);
	    overlayLabel.addPaintListener(new ImagePaintListener(this));
	}

	try {
	    oleFrame = new OleFrame(shell, SWT.NONE);

	    oleFrame.setBackgroundMode(SWT.INHERIT_DEFAULT);
	    oleSite = new OleControlSite(oleFrame, SWT.NONE, strings[0]);
	    oleSite.doVerb(OLE.OLEIVERB_INPLACEACTIVATE);

	    if ( ! fullScreenMode) {
		// Add the player event listeners.
		oleSite.addEventListener(eventNewWindow, new OleKeyListener(this));
		oleSite.addEventListener(eventNavigate, new OleToggleListener(this));
		oleSite.addEventListener(eventOpenStateChange,
		    new OlePlaybackListener(this));
	    }

	    // Set properties.
	    oleAutomation = new OleAutomation(oleSite);
	    OleUtils.setOleProperty(oleAutomation, strings[10], 0);
	    OleUtils.setOleProperty(oleAutomation, strings[6], 1);
	    if (fullScreenMode) {
		OleUtils.setOleProperty(oleAutomation, strings[9], strings[7]);
	    }

	    // Loop through entries and store audio / video entries.
	    for (int i = 0; i < entries.length; i++) {
		// Handle full screen logic.
		Entry anEntry = entries[i];
		boolean isFullScreen = entries[i].isFullscreen();

		if (isFullScreen && !fullScreenMode) {
		    fullScreenActive = true;
		}

		// Store audio / video entries.
		if (anEntry.isAudioTag()) {
		    audioIndex = i;
		}

		if (anEntry.isVideoTag()) {
		    videoIndex = i;
		}
	    }

	    oleFrame.addListener(SWT.Dispose, new PlayerDisposeListener(this));
	}
	catch (SWTError error) {
	    // no player: the closed window ends the wait in run() and tells the listener
	    shell.dispose();
	    if (fullScreenShell != null) {
		fullScreenShell.dispose();
	    }
	    return;
	}

	shell.setSize(width, height);

	if (fullScreenMode) {
	    shell.setLocation(0, 0);
	}
	else if (widthFactor != 1.0f) {
	    // Move the app to top left corner.
	    shell.setLocation(0, 0);
	}

	shell.open();
        shell.update();

	if (fullScreenMode) {
	    fullScreenShell.setBounds(0, 30, playerWidth,
			playerHeight);
	    fullScreenShell.open();
            fullScreenShell.update();
	}

	OleUtils.setOleProperty(oleAutomation, strings[11], " ");

	// Create the variant array and load the entries.
	variants = new Variant[entries.length];

	for (int i = 0; i < entries.length; i++) {
	    if (entries[i].getUrl().length() == 0) {
		continue;
	    }

	    // If in creator mode then use the original url.
	    if (Application.theApp.getMode() == Mode.Creator) {
		variants[i] = OleUtils.invokeOle(oleAutomation, strings[8],
		    entries[i].getOriginalUrl());
	    }
	    else {
		// Use simply the player url.
		variants[i] = OleUtils.invokeOle(oleAutomation, strings[8],
		    entries[i].getUrlForPlayer());
	    }

	    if (variants[i] != null) {
		OleUtils.invokeOle(oleAutomation, strings[5], new Variant[]{variants[i]});
	    }
	}

	if ( ! fullScreenMode) {
	    // Make sure shell is drawn in front.
	    shell.forceActive();
	}

	// Finish the player setup.
	OleUtils.setOleProperty(oleAutomation, strings[3], 100);
	OleUtils.invokeOle(oleAutomation, strings[1]);
	started = true;

	// Set timeout dispose task if needed.
	if (timeoutSeconds > 0) {
	    display.timerExec(timeoutSeconds * 1000, new PlayerTimeoutTask(this));
	}
    }

   public void closeWMP() {
        closeRequested = true;
        try {
            if (display != null) {
                display.wake();
            }
        }
        catch (SWTException disposed) {
            // the player has closed already
        }
    }

    private void closePlayer() {
        if (oleSite != null && !oleSite.isDisposed()) {
	    OleUtils.invokeOle(oleAutomation, strings[13]);
	    OleUtils.invokeOle(oleAutomation, strings[12]);
	    OleUtils.setOleProperty(oleAutomation, strings[9], strings[7]);
	    oleSite.doVerb(OLE.OLEIVERB_HIDE);
	    oleSite.dispose();
        }
    }

    static boolean isStarted(WMPThread thread) {
        return thread.started;
    }

    static boolean setFinished(WMPThread thread, boolean value) {
        return thread.finished = value;
    }

    static Display getDisplay(WMPThread thread) {
        return thread.display;
    }

    static int getPlayerWidth(WMPThread thread) {
        return thread.playerWidth;
    }

    static int getPlayerHeight(WMPThread thread) {
        return thread.playerHeight;
    }

    static String getUrl(WMPThread thread) {
        return thread.url;
    }

    static OleAutomation getAutomation(WMPThread thread) {
        return thread.oleAutomation;
    }

    static boolean isFullScreenActive(WMPThread thread) {
        return thread.fullScreenActive;
    }

    static boolean setFullScreenActive(WMPThread thread, boolean value) {
        return thread.fullScreenActive = value;
    }

    static int getAudioIndex(WMPThread thread) {
        return thread.audioIndex;
    }

    static Variant[] getVariants(WMPThread thread) {
        return thread.variants;
    }

    static int getVideoIndex(WMPThread thread) {
        return thread.videoIndex;
    }

    static boolean isClosed(WMPThread thread) {
        return thread.closed;
    }

    static boolean setClosed(WMPThread thread, boolean value) {
        return thread.closed = value;
    }

    static void closePlayerOf(WMPThread thread) {
        thread.closePlayer();
    }

    /** 
     * Strings used by this class, stored in encoded form.
     */
    private static final String[] strings = {
        decode("\u0048\u001c\r\u0051\u0038\u0066\u0034\u002f\u0013\u0016\\\u0009" /* WMPlayer.OCX */),
        decode("\u007c\u003e\u0033\u0049\u002b\u0070\u003d\u002e\u0013\u0029\u0073\u0030\u0024" /* controls.play */),
        decode("\u0030\u0032\u0024\u004f\u0036\u007b\u003e\u002f\u0012\u003e\u006a\u0038\u0072\u0054\u0034\u007e\u0036\u0038\u004e\u0076\u0076\u0032\u0032\u0053\u0077\u006f\u003f\u003a" /* /cyrodor/gui/images/icon.png */),
        decode("\u006c\u0034\u0029\u0049\u0030\u0071\u0036\u002e\u0013\u002f\u0070\u003d\u0028\u0050\u003c" /* settings.volume */),
        decode("\\\u0028\u002f\u0052\u001d\u0070\u0023\u007d\u006d\u0035\u007e\u0028\u0038\u004f" /* CyroDor Player */),
        decode("\u007c\u0024\u002f\u004f\u003c\u0071\u0025\r\u0051\u0038\u0066\u003d\u0034\u004e\u002d\u0031\u0030\u002d\u004d\u003c\u0071\u0035\u0014\u0049\u003c\u0072" /* currentPlaylist.appendItem */),
        decode("\u006c\u0025\u002f\u0058\u002d\u007c\u0039\u0009\u0052\u001f\u0076\u0025" /* stretchToFit */),
        decode("\u0071\u003e\u0033\u0058" /* none */),
        decode("\u0071\u0034\u002a\u0070\u003c\u007b\u0038\u003c" /* newMedia */),
        decode("\u006a\u0038\u0010\u0052\u003d\u007a" /* uiMode */),
        decode("\u007a\u003f\u003c\u005f\u0035\u007a\u0012\u0032\u0053\u002d\u007a\u0029\u0029\u0070\u003c\u0071\u0024" /* enableContextMenu */),
        decode("\u004a\u0003\u0011" /* URL */),
        decode("\u007c\u003d\u0032\u004e\u003c" /* close */),
        decode("\u007c\u003e\u0033\u0049\u002b\u0070\u003d\u002e\u0013\u002a\u006b\u003e\u002d" /* controls.stop */)
        };

    /**
     * Decodes a string by XOR-ing each character with a rotating key.
     */
    private static String decode(String encoded) {
	char[] chars = encoded.toCharArray();
	for (int i = 0; i < chars.length; i++) {
	    int key;
	    switch (i % 5) {
		case 0:
		    key = 31;
		    break;
		case 1:
		    key = 81;
		    break;
		case 2:
		    key = 93;
		    break;
		case 3:
		    key = 61;
		    break;
		default:
		    key = 89;
		    break;
	    }
	    chars[i] = (char) (chars[i] ^ key);
	}
	return new String(chars).intern();
    }
}
