package cyrodor.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener of the extractor window's Play button
 */
class ExtractorFormPlayListener implements ActionListener {

	/**
	 * Creates the listener
	 * @param form the extractor window
	 */
	ExtractorFormPlayListener(ExtractorForm form) {
		this.form = form;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		form.btnPlayClicked(event);
	}

	final ExtractorForm form;
}
