/*
 * When run, opens the form's progress dialog with the stored message as the first argument, an
 * empty string, zero for both bounds and null for the last two.
 */
package cyrodor.gui;

class CreatorFormStartDialogRunnable implements Runnable {
    final String message;
    final CreatorForm form;

    CreatorFormStartDialogRunnable(CreatorForm formIn, String messageIn) {
        form = formIn;
        message = messageIn;
    }


    @Override
    public void run() {
        CreatorForm.getProgressDialog(form).startDialog(message, "", 0, 0,
                null, null);
    }
}
