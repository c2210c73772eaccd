package cyrodor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StorageManagerRemoveRentalListener
    implements ActionListener
{

    StorageManagerRemoveRentalListener(StorageManagerDlg d)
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
