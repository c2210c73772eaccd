/*
 * Forwards each action event to the creator form's save handler on the form instance supplied at
 * construction.
 */
package cyrodor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveCyrodorListener implements ActionListener {
	final CreatorForm form;
	
	SaveCyrodorListener(CreatorForm form) {
		this.form = form;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		form.btnSaveCyrodorClick(e);
	}
}
