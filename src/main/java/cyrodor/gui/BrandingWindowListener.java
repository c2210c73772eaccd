/*
 * Relays the opening and closing events of a branding dialog's window to two static handlers on
 * the dialog class, each given the stored dialog and the event.
 */
package cyrodor.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class BrandingWindowListener extends WindowAdapter
{

    BrandingWindowListener(BrandingDlg d)
    {
        super();
        dialog = d;
    }

    public void windowOpened(WindowEvent e)
    {
        BrandingDlg.onWindowOpened(dialog, e);
    }

    public void windowClosing(WindowEvent e)
    {
        BrandingDlg.onWindowClosing(dialog, e);
    }

    final BrandingDlg dialog;
}
