/*
 * Posted by ActivityStack.keepScreenOn() onto each tracked activity's UI thread, where window
 * changes must happen, to add the keep-screen-on flag to that window.
 */
package evraTix.immBlockPl.core.ui;

import android.app.Activity;
import android.view.WindowManager;

class KeepScreenOnRunnable implements Runnable {
	final ActivityStack stack;
	final Activity activity;
	
	KeepScreenOnRunnable(ActivityStack stack, Activity activity) {
		this.stack = stack;
		this.activity = activity;
	}
	
	@Override
    public void run() {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
