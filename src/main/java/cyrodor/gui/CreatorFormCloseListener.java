package cyrodor.gui;

class CreatorFormCloseListener implements java.awt.event.ActionListener {
	final CreatorForm dlg;
	CreatorFormCloseListener(CreatorForm dlg) {
		this.dlg = dlg;
	}
	public void actionPerformed(java.awt.event.ActionEvent evt) {
		CreatorForm.newProject(dlg, false);
	}
}
