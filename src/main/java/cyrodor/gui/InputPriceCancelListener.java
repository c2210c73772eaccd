/*
 * Passes a cancel action event directly to btnCancelClick on the InputPriceDlg it was built with.
 */
package cyrodor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InputPriceCancelListener implements ActionListener {
    final InputPriceDlg dialog;

    InputPriceCancelListener(InputPriceDlg dialogIn) {
        dialog = dialogIn;
    }


    @Override
    public void actionPerformed(ActionEvent evt) {
        dialog.btnCancelClick(evt);
    }
}
