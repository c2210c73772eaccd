package cyrodor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener of the extractor window's Exit button
 */
class ExtractorFormExitListener implements ActionListener {

	/**
	 * Creates the listener
	 * @param form the extractor window
	 */
	ExtractorFormExitListener(ExtractorForm form) {
		this.form = form;
	}

	@Override
	public void actionPerformed(ActionEvent actionevent) {
		form.btnExitClicked(actionevent);
	}

	final ExtractorForm form;
}
