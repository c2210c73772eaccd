/*
 * Passes every action event, unchanged, to the held creator form's add-button handler.
 */
package cyrodor.gui;

class CreatorFormAddListener implements java.awt.event.ActionListener {
	final CreatorForm form;
	CreatorFormAddListener(CreatorForm form) {
		this.form = form;
	}
	public void actionPerformed(java.awt.event.ActionEvent evt) {
		form.btnAddClick(evt);
	}
}
