/*
 * Forwards a buy-now button's action event unchanged to the dialog's btnBuyNowClick method.
 */
package cyrodor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InputPriceBuyNowListener implements ActionListener {
    final InputPriceDlg dialog;

    InputPriceBuyNowListener(InputPriceDlg dialogIn) {
        dialog = dialogIn;
    }


    @Override
    public void actionPerformed(ActionEvent evt) {
        dialog.btnBuyNowClick(evt);
    }
}
