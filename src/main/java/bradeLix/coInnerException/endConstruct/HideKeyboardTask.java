/*
 * Runnable that, when run, passes its stored view id to coDiFla.hideKeyboard.
 */
package bradeLix.coInnerException.endConstruct;

class HideKeyboardTask implements Runnable {
    final int viewId;

    HideKeyboardTask(int viewId) {
        this.viewId = viewId;
    }

    @Override
    public void run() {
        coDiFla.hideKeyboard(this.viewId);
    }
}
