/*
 * Passes every action event, unchanged, to the held creator form's settings-button handler.
 */
package cyrodor.gui;

class CreatorFormSettingsListener implements java.awt.event.ActionListener {
	final CreatorForm form;
	CreatorFormSettingsListener(CreatorForm form) {
		this.form = form;
	}
	public void actionPerformed(java.awt.event.ActionEvent evt) {
		form.btnSettingsClick(evt);
	}
}
