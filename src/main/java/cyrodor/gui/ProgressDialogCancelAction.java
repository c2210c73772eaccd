/*
 * Swing action that cancels a progress dialog by programmatically clicking its cancel button, so
 * the button's own listeners run exactly as for a user click.
 */
package cyrodor.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ProgressDialogCancelAction extends AbstractAction
{

    ProgressDialogCancelAction(ProgressDialog progressdialog)
    {
        super();
        dialog = progressdialog;
    }

    public void actionPerformed(ActionEvent e)
    {
        ProgressDialog.getCancelButton(dialog).doClick();
    }

    private static final long serialVersionUID = 4397881858674185924L;
    final ProgressDialog dialog;
}
