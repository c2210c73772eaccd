/*
 * Reacts to focus changes on a control tied to a player thread by marking that player finished
 * when focus leaves.
 */
package cyrodor.core.multithread;

import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;

class FocusLostListener implements FocusListener {
	final WMPThread owner;
	
	FocusLostListener(WMPThread owner) {
		this.owner = owner;
	}

	public void focusGained(FocusEvent event)  {
		// do nothing
	}

	public void focusLost(FocusEvent event)  {
		// Before the player has started, losing focus changes nothing.
		if (WMPThread.isStarted(owner)) {
			WMPThread.setFinished(owner, true);
		}
	}
}
