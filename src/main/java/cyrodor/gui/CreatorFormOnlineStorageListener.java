/*
 * Passes every action event, unchanged, to the held creator form's online-storage button handler.
 */
package cyrodor.gui;

class CreatorFormOnlineStorageListener implements java.awt.event.ActionListener {
	final CreatorForm form;
	CreatorFormOnlineStorageListener(CreatorForm form) {
		this.form = form;
	}
	public void actionPerformed(java.awt.event.ActionEvent evt) {
		form.btnOnlineStorageClick(evt);
	}
}
