package cyrodor.core.multithread;

/**
 * Implemented by classes that want to be informed when work performed
 * within a thread has finished.
 */

public interface WorkListener {

    /**************************************************************************
     * Handles the results of a work performed by attribute workID.
     * @param workID	is an identifer of the work that was executed.
     * @param result	is the result of the work performed.
     *************************************************************************/
    public void handleWorkDone(String workID, Object result);
}
