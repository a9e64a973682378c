/*
 * Defers the activity's resumeInternal call until this task is taken off whatever queue it was
 * posted to.
 */
package bradeLix.coInnerException.endConstruct;

/** 恢复（排队等启动任务做完） */
class ResumeRunnable implements Runnable {
    final backgroundMacr activity;

    ResumeRunnable(backgroundMacr activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.resumeInternal();
    }
}
