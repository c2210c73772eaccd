/*
 * Vetoes every close request on the shell it is attached to, so that window stays open.
 */
package cyrodor.core.multithread;

import org.eclipse.swt.events.ShellAdapter;
import org.eclipse.swt.events.ShellEvent;

class ShellCloseAdapter extends ShellAdapter {
	final BrowserThread owner;

	ShellCloseAdapter(BrowserThread owner) {
		this.owner = owner;
	}
	
	public void shellClosed(ShellEvent event) {
		event.doit = false;
	}
}
