/*
 * Closes the owner's player whenever the event it is registered for fires; the event's contents
 * are not read.
 */
package cyrodor.core.multithread;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

class PlayerDisposeListener implements Listener {
	final WMPThread owner;
	
	PlayerDisposeListener(WMPThread owner) {
		this.owner = owner;
	}

	public void handleEvent(Event event) {
		WMPThread.closePlayerOf(owner);
	}
}
