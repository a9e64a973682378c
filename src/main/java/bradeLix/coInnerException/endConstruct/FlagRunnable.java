/*
 * Sets keep-screen-on on the activity's GL view; it does nothing while glView is null.
 */
package bradeLix.coInnerException.endConstruct;

/** 保持屏幕常亮的开关（UI 线程） */
class FlagRunnable implements Runnable {
    final backgroundMacr activity;
    final boolean value;

    FlagRunnable(backgroundMacr activity, boolean value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void run() {
        if (activity.glView != null) {
            activity.glView.setKeepScreenOn(value);
        }
    }
}
