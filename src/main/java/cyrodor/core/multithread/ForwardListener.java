/*
 * Passes a popup menu item's selection to the browser of the BrowserThread reached through the
 * owning BrowserMenuListener, calling its forward().
 */
package cyrodor.core.multithread;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * Menu selection listener that calls forward() browser method.
 *
 */
class ForwardListener implements Listener {
    final BrowserMenuListener owner;

    ForwardListener(BrowserMenuListener owner) {
        this.owner = owner;
    }
    

    public void handleEvent(Event e) {
	// Reaches the browser through owner.owner, the BrowserThread held by the menu listener.
	BrowserThread.getBrowser(owner.owner).forward();
    }
}
