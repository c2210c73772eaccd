/*
 * Turns a button action into a call to the storage manager dialog's btnDeleteRentalNoFBKKClicked
 * handler, passing the event along unchanged.
 */
package cyrodor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StorageManagerDeleteRentalNoFBListener
    implements ActionListener
{

    StorageManagerDeleteRentalNoFBListener(StorageManagerDlg d)
    {
        super();
        dialog = d;
    }

    public void actionPerformed(ActionEvent e)
    {
        dialog.btnDeleteRentalNoFBKKClicked(e);
    }

    final StorageManagerDlg dialog;
}
