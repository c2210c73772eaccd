package cyrodor.core.multithread;

/**
 * The class with a method that will be called when terminating a thread
 */
public interface TerminateThreadListener {

    /**************************************************************************
     * Called when the given thread has terminated.
     * @param initialThread	is the thread that terminated.
     *************************************************************************/
   public void terminated(Thread initialThread);

}
