package cyrodor.core.multithread;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;

class ImagePaintListener implements PaintListener { 
	final WMPThread owner;
	
	ImagePaintListener(WMPThread owner) {
		this.owner = owner;
	}

	public void paintControl(PaintEvent event)  {
		boolean flag = RzThread.Result.flag;
		Image image = new Image(WMPThread.getDisplay(owner), WMPThread.getPlayerWidth(owner), WMPThread.getPlayerHeight(owner));
		GC gc = new GC(image);
		gc.setAntialias(SWT.ON);
		gc.setTextAntialias(SWT.ON);
		Color color = new Color(WMPThread.getDisplay(owner), 255, 0, 0);
		Font font = new Font(WMPThread.getDisplay(owner), text, 36, SWT.NORMAL);
		gc.setForeground( color );
		gc.setFont( font );
		Point extent = gc.textExtent( WMPThread.getUrl(owner) + ' ' );
		// tiling and drawing only happen while the flag is clear, unless there is no width to tile
		if (!flag || WMPThread.getPlayerWidth(owner) <= 0) {
			for (int x = 0; x < WMPThread.getPlayerWidth(owner); x += extent.x) {
				for(int y = 0; y < WMPThread.getPlayerHeight(owner); y += extent.y) {
					gc.drawText(WMPThread.getUrl(owner), x, y);
				}
			}
			event.gc.drawImage(image, 0, 0);
		}
		gc.dispose();
		image.dispose();
		color.dispose();
		font.dispose();
		if (RzThread.toggleFlag) {
			RzThread.Result.flag = !flag;
		}
	}
	
	private static final String text;
	
	static {
		char[] encoded = "\u0028\u0027\u004f\u002f\u001d" /* Arial */.toCharArray();
		char[] buffer;
		int l;
		{
			for (l = 0, buffer = encoded; l < buffer.length; l++) {
				{
					int c = buffer[l];
					switch (l % 5) {
					case 0: c ^= (int)'i'; break;
					case 1: c ^= (int)'U'; break;
					case 2: c ^= (int)'&'; break;
					case 3: c ^= (int)'N'; break;
					default: c ^= (int)'q'; break;
					}
					buffer[l] = (char)c;
				}
			}
		}
		text = new String(encoded).intern();
	}
}
