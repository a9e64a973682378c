/*
 * UI-thread task that applies setInputFlag to the edit box with the given id. Ids without a view
 * are skipped, and the flag is combined with that box's current mode.
 */
package bradeLix.coInnerException.endConstruct;

/** 输入框的输入标志（UI 线程） */
class InputFlagTask implements Runnable {
    final int viewId;
    final int value;

    InputFlagTask(int viewId, int value) {
        this.viewId = viewId;
        this.value = value;
    }

    @Override
    public void run() {
        CustomEditText v = coDiFla.views.get(viewId);
        if (v != null) {
            v.setInputFlag(value);
        }
    }
}
