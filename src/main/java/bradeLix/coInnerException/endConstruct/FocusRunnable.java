/*
 * Hands off to backgroundMacr.applyFocusState, so the focus logic runs whenever this task is taken
 * from the queue.
 */
package bradeLix.coInnerException.endConstruct;

/** 窗口焦点变化后（排队等启动任务做完） */
class FocusRunnable implements Runnable {
    final backgroundMacr activity;

    FocusRunnable(backgroundMacr activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.applyFocusState();
    }
}
