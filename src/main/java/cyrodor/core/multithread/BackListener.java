package cyrodor.core.multithread;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * Menu selection listener that calls back() browser method.
 *
 */
class BackListener implements Listener {
    final BrowserMenuListener owner;

    BackListener(BrowserMenuListener owner) {
        this.owner = owner;
    }

    public void handleEvent(Event e) {
	BrowserThread.getBrowser(owner.owner).back();
    }
}
