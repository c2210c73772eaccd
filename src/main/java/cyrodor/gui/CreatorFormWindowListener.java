/*
 * Handles the creator form's window events: on first opening it simulates a settings-button click
 * when the form asks for that, and closing goes to the form's handler.
 */
package cyrodor.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CreatorFormWindowListener extends WindowAdapter
{

    CreatorFormWindowListener(CreatorForm creatorform)
    {
        super();
        form = creatorform;
    }

    public void windowOpened(WindowEvent e)
    {
        if(CreatorForm.isOpenSettingsForm(form))
            form.btnSettingsClick(null);
    }

    public void windowClosing(WindowEvent e)
    {
        CreatorForm.windowClosing(form, e);
    }

    final CreatorForm form;
}
