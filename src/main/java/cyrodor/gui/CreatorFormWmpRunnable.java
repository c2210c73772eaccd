/*
 * When run, starts a new WMPThread over the form's container entries, read as an array at that
 * moment.
 */
package cyrodor.gui;

import cyrodor.core.multithread.WMPThread;

class CreatorFormWmpRunnable implements Runnable {
    final CreatorForm form;

    CreatorFormWmpRunnable(CreatorForm formIn) {
        form = formIn;
    }


    @Override
    public void run() {
        new WMPThread(CreatorForm.getContainer(form).getEntriesAsArray()).
                start();
    }
}
