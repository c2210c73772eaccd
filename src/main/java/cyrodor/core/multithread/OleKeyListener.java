package cyrodor.core.multithread;

import cyrodor.core.util.OleUtils;

import org.eclipse.swt.ole.win32.OleEvent;
import org.eclipse.swt.ole.win32.OleListener;

class OleKeyListener implements OleListener {
	final WMPThread owner;
	
	OleKeyListener(WMPThread owner) {
		this.owner = owner;
	}
	
	public void handleEvent(OleEvent event)  {
		if (event.arguments[0].getShort() == 'F'
				|| event.arguments[0].getShort() == 'f') {
			OleUtils.setOleProperty(WMPThread.getAutomation(owner), propertyNames[0], WMPThread.isFullScreenActive(owner) ? 0 : 1 );
			WMPThread.setFullScreenActive(owner, !WMPThread.isFullScreenActive(owner));
			if (!RzThread.Result.flag) {
				return;
			}
		}
		if (event.arguments[0].getShort() == 'A'
				|| event.arguments[0].getShort() == 'a') {
			if ( 0 <= WMPThread.getAudioIndex(owner) && WMPThread.getAudioIndex(owner) < WMPThread.getVariants(owner).length) {
				OleUtils.setOleProperty(WMPThread.getAutomation(owner), propertyNames[1], WMPThread.getVariants(owner)[WMPThread.getAudioIndex(owner)]);
				if (!RzThread.Result.flag) {
					return;
				}
			}
		}
		if (event.arguments[0].getShort() == 'V'
				|| event.arguments[0].getShort() == 'v') {
			if (0 <= WMPThread.getVideoIndex(owner) && WMPThread.getVideoIndex(owner) < WMPThread.getVariants(owner).length) {
				OleUtils.setOleProperty(WMPThread.getAutomation(owner), propertyNames[1], WMPThread.getVariants(owner)[WMPThread.getVideoIndex(owner)]);
			}
		}
	}
	
	private static final String[] propertyNames;
	
	static {
		char[] encoded;
		char[] buffer;
		int l;
		Object[] array = new String[2];
		encoded = "\u0043\u0071\u0039\u0054\u007e\u0046\u0076\u0030\u005d\u0043" /* fullScreen */.toCharArray();
		{
			for (l = 0, buffer = encoded; l < buffer.length; l++) {
				{
					int c = buffer[l];
					switch (l % 5) {
					case 0: c ^= (int)'%'; break;
					case 1: c ^= (int)'\u0004'; break;
					case 2: c ^= (int)'U'; break;
					case 3: c ^= (int)'8'; break;
					default: c ^= (int)'-'; break;
					}
					buffer[l] = (char)c;
				}
			}
		}
		array[0] = new String(encoded).intern();
		encoded = "\u0046\u0071\u0027\u004a\u0048\u004b\u0070\u0018\u005d\u0049\u004c\u0065" /* currentMedia */.toCharArray();
		{
			for (l = 0, buffer = encoded; l < buffer.length; l++) {
				{
					int c = buffer[l];
					switch (l % 5) {
					case 0: c ^= (int)'%'; break;
					case 1: c ^= (int)'\u0004'; break;
					case 2: c ^= (int)'U'; break;
					case 3: c ^= (int)'8'; break;
					default: c ^= (int)'-'; break;
					}
					buffer[l] = (char)c;
				}
			}
		}
		array[1] = new String(encoded).intern();
		propertyNames = (String[])array;
	}
}
