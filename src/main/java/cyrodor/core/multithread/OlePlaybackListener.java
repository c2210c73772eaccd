package cyrodor.core.multithread;

import cyrodor.core.util.OleUtils;

import org.eclipse.swt.ole.win32.OleEvent;
import org.eclipse.swt.ole.win32.OleListener;

class OlePlaybackListener implements OleListener {
	final WMPThread owner;
	
	OlePlaybackListener(WMPThread owner) {
		this.owner = owner;
	}

	public void handleEvent(OleEvent event) {
		if (event.arguments.length > 0
				&& event.arguments[0].getInt() == 3
				&& WMPThread.isFullScreenActive(owner) && !WMPThread.isClosed(owner)) {
			OleUtils.setOleProperty(WMPThread.getAutomation(owner), propertyName, 1 ); // 0 => false, 1 => true
			WMPThread.setClosed(owner, true);
		}
	}
	
	private static final String propertyName;

	static {
		char[] encoded;
		char[] buffer;
		int l;
		encoded = "\u0052\u002e\u004b\u0054\u0034\u0057\u0029\u0042\u005d\u0009" /* fullScreen */.toCharArray();
		{
			for (l = 0, buffer = encoded; l < buffer.length; l++) {
				{
					int c = buffer[l];
					switch (l % 5) {
					case 0: c ^= (int)'4'; break;
					case 1: c ^= (int)'['; break;
					case 2: c ^= (int)'\''; break;
					case 3: c ^= (int)'8'; break;
					default: c ^= (int)'g'; break;
					}
					buffer[l] = (char)c;
				}
			}
		}
		propertyName = new String(encoded).intern();
	}
}
