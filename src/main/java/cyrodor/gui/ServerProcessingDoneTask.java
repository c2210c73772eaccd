package cyrodor.gui;

class ServerProcessingDoneTask implements Runnable {
	final ServerProcessingTask task;
	ServerProcessingDoneTask(ServerProcessingTask task) {
		this.task = task;
	}
	public void run() {
		ServerProcessingDlg.getListener(task.dlg).handleWorkDone(
			ServerProcessingDlg.getTaskInfo(task.dlg).getTaskType().toString(), this.task.get());
	}
}
