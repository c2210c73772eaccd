/*
 * Sends the window-closing event with its dialog to InputPriceDlg.dispatchWindowClosing; all other
 * window events keep WindowAdapter's no-op defaults.
 */
package cyrodor.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class InputPriceWindowClosingListener extends WindowAdapter {
    final InputPriceDlg dialog;

    InputPriceWindowClosingListener(InputPriceDlg dialogIn) {
        dialog = dialogIn;
    }


    @Override
    public void windowClosing(WindowEvent evt) {
        InputPriceDlg.dispatchWindowClosing(dialog, evt);
    }
}
