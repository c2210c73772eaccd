/*
 * When the form's window opens, loads the form's container first and only then turns off
 * always-on-top.
 */
package cyrodor.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ExtractorFormWindowOpenedListener extends WindowAdapter {
    final ExtractorForm form;

    ExtractorFormWindowOpenedListener(ExtractorForm formIn) {
        form = formIn;
    }


    @Override
    public void windowOpened(WindowEvent evt) {
        form.loadContainer();
        form.setAlwaysOnTop(false);
    }
}
