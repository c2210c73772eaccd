/*
 * Passes every action event, unchanged, to the held creator form's preview-button handler.
 */
package cyrodor.gui;

class CreatorFormPreviewListener implements java.awt.event.ActionListener {
	final CreatorForm dlg;
	CreatorFormPreviewListener(CreatorForm dlg) {
		this.dlg = dlg;
	}
	public void actionPerformed(java.awt.event.ActionEvent evt) {
		dlg.btnPreviewClick(evt);
	}
}
