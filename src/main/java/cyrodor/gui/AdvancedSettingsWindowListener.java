/*
 * Forwards the window-closing event of an advanced-settings dialog to that dialog's static close
 * handler, along with the dialog it was built for.
 */
package cyrodor.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class AdvancedSettingsWindowListener extends WindowAdapter
{

    AdvancedSettingsWindowListener(AdvancedSettingsDlg d)
    {
        super();
        dialog = d;
    }

    public void windowClosing(WindowEvent e)
    {
        AdvancedSettingsDlg.dispatchClose(dialog, e);
    }

    final AdvancedSettingsDlg dialog;
}
