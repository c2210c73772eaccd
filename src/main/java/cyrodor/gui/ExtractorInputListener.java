/*
 * Enables the extractor form's play button only while its password field holds text, and re-checks
 * after every insert, removal or attribute change to the field's document.
 */
package cyrodor.gui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class ExtractorInputListener implements DocumentListener {
	final ExtractorForm form;
	
	ExtractorInputListener(ExtractorForm form) {
		this.form = form;
	}
	
	@Override
	public void insertUpdate(DocumentEvent e) {
		// The field's text is read again here instead of relying on the event, so the result is
		// the same whichever kind of edit fired.
		ExtractorForm.getPlayButton(form).setEnabled(ExtractorForm.getPasswordField(form).getText().length() != 0);
	}

	@Override
	public void removeUpdate(DocumentEvent e) {
		ExtractorForm.getPlayButton(form).setEnabled(ExtractorForm.getPasswordField(form).getText().length() != 0);
	}

	@Override
	public void changedUpdate(DocumentEvent e) {
		ExtractorForm.getPlayButton(form).setEnabled(ExtractorForm.getPasswordField(form).getText().length() != 0);
	}

}
