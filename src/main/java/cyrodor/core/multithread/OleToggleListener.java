package cyrodor.core.multithread;

import cyrodor.core.util.OleUtils;

import org.eclipse.swt.ole.win32.OleEvent;
import org.eclipse.swt.ole.win32.OleListener;

class OleToggleListener implements OleListener {
	final WMPThread owner;
	
	OleToggleListener(WMPThread owner) {
		this.owner = owner;
	}

	public void handleEvent(OleEvent event)  {
		OleUtils.setOleProperty(WMPThread.getAutomation(owner), propertyName, WMPThread.isFullScreenActive(owner) ? 0 : 1 ); // 0 => false, 1 => true
		WMPThread.setFullScreenActive(owner, !WMPThread.isFullScreenActive(owner));
	}
	
	private static final String propertyName;
	
	static {
		char[] encoded;
		char[] buffer;
		int l;
		encoded = "\u005e\u0017\u0063\u0055\u0028\u005b\u0010\u006a\\\u0015" /* fullScreen */.toCharArray();
		{
			for (l = 0, buffer = encoded; l < buffer.length; l++) {
				{
					int c = buffer[l];
					switch (l % 5) {
					case 0: c ^= (int)'8'; break;
					case 1: c ^= (int)'b'; break;
					case 2: c ^= (int)'\u000f'; break;
					case 3: c ^= (int)'9'; break;
					default: c ^= (int)'{'; break;
					}
					buffer[l] = (char)c;
				}
			}
		}
		propertyName = new String(encoded).intern();
	}
}
