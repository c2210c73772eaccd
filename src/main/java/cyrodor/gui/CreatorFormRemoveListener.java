/*
 * Passes every action event, unchanged, to the held creator form's remove-button handler.
 */
package cyrodor.gui;

class CreatorFormRemoveListener implements java.awt.event.ActionListener {
	final CreatorForm form;
	CreatorFormRemoveListener(CreatorForm form) {
		this.form = form;
	}
	public void actionPerformed(java.awt.event.ActionEvent evt) {
		form.btnRemoveClick(evt);
	}
}
