/*
 * Drops the action event and calls the static new-project method with the held form and false.
 */
package cyrodor.gui;

class CreatorFormNewProjectListener implements java.awt.event.ActionListener {
	final CreatorForm dlg;
	CreatorFormNewProjectListener(CreatorForm dlg) {
		this.dlg = dlg;
	}
	public void actionPerformed(java.awt.event.ActionEvent evt) {
		CreatorForm.newProject(dlg, false);
	}
}
