package cyrodor.core.multithread;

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
        String[] encoded = { "", "", "" };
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

    @Override
    public void run() {
        boolean flag = RzThread.Result.controlFlag;
        this.display = new Display();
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
        dispatch: {
            while (!this.shell.isDisposed() && !this.closeRequested) {
                if (!this.display.readAndDispatch()) {
                    this.display.sleep();
                    if (flag) {
                        break dispatch;
                    }
                }
            }
            if (!this.display.isDisposed()) {
                this.display.dispose();
            }
        }
        if (this.terminateListener != null) {
            this.terminateListener.terminated(this);
        }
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
        this.display.dispose();
        if (this.terminateListener != null) {
            this.terminateListener.terminated(this);
        }
    }

    public void closeBrowser() {
        this.closeRequested = true;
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
