/*
 * Opens the given URL in the system browser when run, so that when started as a thread the caller
 * does not wait for the launch.
 */
package cyrodor.gui;

import cyrodor.core.util.BareBonesBrowserLaunch;

class BrowserLaunchThread extends Thread
{

    public void run()
    {
        BareBonesBrowserLaunch.openURL(url);
    }

    public BrowserLaunchThread(Payment p, String url)
    {
        super();
        payment = p;
        this.url = url;
    }

    private String url;
    final Payment payment;
}
