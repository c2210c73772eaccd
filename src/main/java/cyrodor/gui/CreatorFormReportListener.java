/*
 * Passes every action event, unchanged, to the held creator form's report-button handler.
 */
package cyrodor.gui;

class CreatorFormReportListener implements java.awt.event.ActionListener {
	final CreatorForm form;
	CreatorFormReportListener(CreatorForm form) {
		this.form = form;
	}
	public void actionPerformed(java.awt.event.ActionEvent evt) {
		form.btnReportClick(evt);
	}
}
