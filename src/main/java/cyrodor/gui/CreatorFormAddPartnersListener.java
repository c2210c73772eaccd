package cyrodor.gui;

class CreatorFormAddPartnersListener implements cyrodor.core.multithread.WorkListener {
	final CreatorForm form;
	CreatorFormAddPartnersListener(CreatorForm form) {
		this.form = form;
	}
	public void handleWorkDone(String workID, Object result) {
		form.onAddPartnersCompleted(result);
	}
}
