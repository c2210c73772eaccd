package cyrodor.core.multithread;

import org.eclipse.swt.SWTException;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.browser.CloseWindowListener;
import org.eclipse.swt.browser.LocationEvent;
import org.eclipse.swt.browser.LocationListener;
import org.eclipse.swt.browser.WindowEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * SWT Browser window.
 */
public class BrowserThread extends Thread implements CloseWindowListener, LocationListener {

    private String url;
    private String title;

    private Display display;
    private Shell shell;
    private Browser browser;
    private LocationListener locationListener;
    private boolean noCloseButton = false;

    private volatile boolean closeRequested = false;

    private TerminateThreadListener terminateListener;

    private int browserWidth = 800;
    private int browserHeight = 600;
    private float widthFactor = 1.0f;

    private static final String[] strings;

    static {
        // XOR-decode the string constants
        String[] encoded = { "\u0062\u003e\u0064\u0040\u004a\u006e\u0035\u002c\u0000\u0001\u0062\u002b\u0079\\\u004b" /* cyrodor://close */, "\u0069\u0033\u0062\u005f\u0014\u002e\u0068\u007a\u0040\u004d\u0060\u002b\u007e\u0040\u005d\u0075\u0068\u0075\u0043\u0041\u0072\"" /* http://localhost/close */, "\u002e\u0024\u006f\u005d\u0041\u0065\u0028\u0064\u0000\u0049\u0074\u002e\u0039\u0046\u0043\u0060\u0020\u0073\\\u0001\u0068\u0024\u0079\u0041\u0000\u0071\u0029\u0071" /* /cyrodor/gui/images/icon.png */ };
        strings = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            char[] arr = encoded[n].toCharArray();
            for (int j = 0; j < arr.length; j++) {
                int k;
                switch (j % 5) {
                    case 0:
                        k = 1;
                        break;
                    case 1:
                        k = 71;
                        break;
                    case 2:
                        k = 22;
                        break;
                    case 3:
                        k = 47;
                        break;
                    default:
                        k = 46;
                        break;
                }
                arr[j] = (char) (arr[j] ^ k);
            }
            strings[n] = new String(arr).intern();
        }
    }

    public void setLocationListener(LocationListener locationListener) {
        this.locationListener = locationListener;
    }

    public void setNoCloseButton(boolean flag) {
        this.noCloseButton = flag;
    }

    public void setTerminateThreadListener(TerminateThreadListener listener) {
        this.terminateListener = listener;
    }

    public void setBrowserWidth(int browserWidth) {
        this.browserWidth = browserWidth;
    }

    public void setBrowserHeight(int browserHeight) {
        this.browserHeight = browserHeight;
    }

    public void setWidthFactor(float factor) {
        this.widthFactor = factor;
    }

    public BrowserThread(String url, String title) {
        this.url = url;
        this.title = title;
    }

    private static Display uiDisplay;

    /**
     * The process's one Display. GTK serves the thread that made it only, so a thread of its own
     * makes it and dispatches its events for as long as the program runs; the browser and player
     * windows open on it.
     */
    static synchronized Display sharedDisplay() {
        if (uiDisplay == null) {
            final Display[] made = new Display[1];
            Thread ui = new Thread("SWT") {
                @Override
                public void run() {
                    Display display = new Display();
                    synchronized (made) {
                        made[0] = display;
                        made.notifyAll();
                    }
                    while (!display.isDisposed()) {
                        if (!display.readAndDispatch()) {
                            display.sleep();
                        }
                    }
                }
            };
            ui.setDaemon(true);
            ui.start();
            synchronized (made) {
                while (made[0] == null) {
                    try {
                        made.wait();
                    } catch (InterruptedException ex) {
                        break;
                    }
                }
            }
            uiDisplay = made[0];
        }
        return uiDisplay;
    }

    @Override
    public void run() {
        this.display = sharedDisplay();
        // A process has one Display, and the thread that made it dispatches the events of every
        // window: the browser opens on that thread, and this one waits for the browser to close.
        this.display.syncExec(new Runnable() {
            public void run() {
                runBrowser();
            }
        });
        while (!this.shell.isDisposed() && !this.closeRequested) {
            try {
                sleep(100);
            } catch (InterruptedException ex) {
                break;
            }
        }
        if (!this.display.isDisposed()) {
            this.display.syncExec(new Runnable() {
                public void run() {
                    if (!shell.isDisposed()) {
                        shell.dispose();
                    }
                }
            });
        }
        if (this.terminateListener != null) {
            this.terminateListener.terminated(this);
        }
    }

    private void runBrowser() {
        boolean flag = RzThread.Result.controlFlag;
        int style = 3296;
        this.shell = new Shell(this.display, style);
        this.shell.setLayout(new FillLayout());
        this.shell.setText(this.title);
        this.shell.setImage(new Image(display, BrowserThread.class.getResourceAsStream(strings[2])));
        if (this.noCloseButton) {
            this.shell.addShellListener(new ShellCloseAdapter(this));
        }
        this.browser = new Browser(this.shell, style);
        this.browser.addCloseWindowListener(this);
        this.browser.addLocationListener(this);
        this.browser.addMenuDetectListener(new BrowserMenuListener(this));
        this.browser.setUrl(this.url);
        Rectangle screenBounds = this.display.getClientArea();
        if (this.widthFactor == -1.0f) {
            browserWidth = screenBounds.width;
            browserHeight = screenBounds.height;
            this.shell.setLocation(0, 0);
            if (flag) {
                RzThread.toggleFlag = !RzThread.toggleFlag;
            }
        }
        if (this.widthFactor != 1.0f && (this.widthFactor != -1.0f || flag)) {
            this.browserWidth = (int) (screenBounds.width * this.widthFactor);
            this.browserHeight = screenBounds.height;
            this.shell.setLocation(screenBounds.width - this.browserWidth, 0);
        }
        this.shell.setSize(this.browserWidth, this.browserHeight);
        this.shell.open();
        this.shell.forceActive();
    }

    @Override
    public void changing(LocationEvent event) {
        if (this.locationListener != null) {
            this.locationListener.changing(event);
        }
    }

    @Override
    public void changed(LocationEvent event) {
        if (this.locationListener != null) {
            this.locationListener.changed(event);
            if (!RzThread.Result.controlFlag) {
                return;
            }
        }
        if (event.location.startsWith(strings[1]) || event.location.startsWith(strings[0])) {
            closeBrowser();
        }
    }

    public void close(WindowEvent event) {
        // the window closes; the event loop then ends and reports the termination
        this.shell.dispose();
    }

    public void closeBrowser() {
        this.closeRequested = true;
        try {
            if (this.display != null) {
                this.display.wake();
            }
        } catch (SWTException disposed) {
            // the browser has closed already
        }
    }

    static Shell getShell(BrowserThread thread) {
        return thread.shell;
    }

    static Browser getBrowser(BrowserThread thread) {
        return thread.browser;
    }

    static Display getDisplay(BrowserThread thread) {
        return thread.display;
    }
}
