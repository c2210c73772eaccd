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
	public void actionPerformed(ActionEvent e) {
		form.btnExitClicked(e);
	}

	final ExtractorForm form;
}
