/*
 * Posted by ActivityStack.clearKeepScreenOn() onto each tracked activity's UI thread, where window
 * changes must happen, to remove that window's keep-screen-on flag.
 */
package evraTix.immBlockPl.core.ui;

import android.app.Activity;
import android.view.WindowManager;

class ClearKeepScreenOnRunnable implements Runnable {
	final ActivityStack stack;
	final Activity activity;
	
	ClearKeepScreenOnRunnable(ActivityStack stack, Activity activity) {
		this.stack = stack;
		this.activity = activity;
	}
	
	@Override
    public void run() {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
