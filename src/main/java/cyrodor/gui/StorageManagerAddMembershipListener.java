/*
 * Turns a button action into a call to the storage manager dialog's btnAddMembershipKKClicked
 * handler, passing the event along.
 */
package cyrodor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StorageManagerAddMembershipListener implements ActionListener
{

    public void actionPerformed(ActionEvent e)
    {
        dialog.btnAddMembershipKKClicked(e);
    }

    StorageManagerAddMembershipListener(StorageManagerDlg d)
    {
        super();
        dialog = d;
    }

    final StorageManagerDlg dialog;
}
