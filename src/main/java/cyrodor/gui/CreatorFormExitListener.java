/*
 * Delegates a button's action event straight to the btnExitClick method of the CreatorForm it
 * holds.
 */
package cyrodor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CreatorFormExitListener implements ActionListener {
    final CreatorForm form;

    CreatorFormExitListener(CreatorForm formIn) {
        form = formIn;
    }


    @Override
    public void actionPerformed(ActionEvent evt) {
        form.btnExitClick(evt);
    }
}
