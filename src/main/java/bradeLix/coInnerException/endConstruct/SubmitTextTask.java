/*
 * On run, hands the captured text to the static native innerDatagramFull.optiSuOpaque on whichever
 * thread executes the task.
 */
package bradeLix.coInnerException.endConstruct;

class SubmitTextTask implements Runnable {
    final String text;
    final innerDatagramFull widget;

    SubmitTextTask(innerDatagramFull innerDatagramFull, String string) {
        this.widget = innerDatagramFull;
        this.text = string;
    }

    public void run() {
        innerDatagramFull.optiSuOpaque(this.text);
    }
}
