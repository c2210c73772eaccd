package cyrodor.core.multithread;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MenuDetectEvent;
import org.eclipse.swt.events.MenuDetectListener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

/**
 * Menu detect listener. Handles the menu detect event and shows a
 * menu with the choices.
 *
 */
class BrowserMenuListener implements MenuDetectListener {
    final  BrowserThread owner;

    BrowserMenuListener(BrowserThread owner) {
        this.owner = owner;
    }


    public void menuDetected(MenuDetectEvent e) {
	Menu menu = new Menu(BrowserThread.getShell(owner), SWT.POP_UP);
	MenuItem menuItem = new MenuItem(menu, SWT.PUSH);
	menuItem.setText(strings[1]);
	menuItem.addListener(SWT.Selection, new BackListener(this));

	menuItem = new MenuItem(menu, SWT.PUSH);
	menuItem.setText(strings[0]);
	menuItem.addListener(SWT.Selection, new ForwardListener(this));

	menu.setLocation(e.x, e.y);
	menu.setVisible(true);

	while ( ! menu.isDisposed() && menu.isVisible()) {
	    if (BrowserThread.getDisplay(owner).readAndDispatch()) {
		continue;
	    }

	    BrowserThread.getDisplay(owner).sleep();
	}

	menu.dispose();
    }

    /** 
     * Strings used by this class, stored in encoded form.
     */
    private static final String[] strings = {
        decode("\u004e\u0073\u000f\u000c\u004c\u007a\u0078" /* Forward */),
        decode("\u004a\u007d\u001e\u0010" /* Back */)
        };

    /**
     * Decodes a string by XOR-ing each character with a rotating key.
     */
    private static String decode(String encoded) {
	char[] chars = encoded.toCharArray();
	for (int i = 0; i < chars.length; i++) {
	    int key;
	    switch (i % 5) {
		case 0:
		    key = 8;
		    break;
		case 1:
		    key = 28;
		    break;
		case 2:
		    key = 125;
		    break;
		case 3:
		    key = 123;
		    break;
		default:
		    key = 45;
		    break;
	    }
	    chars[i] = (char) (chars[i] ^ key);
	}
	return new String(chars).intern();
    }
}
