/*
 * Runnable that quaPaneDead.resumeAll posts to the UI thread so the shared placer's resumeAll runs
 * there with the captured activity.
 */
package sdk.ads.placement;

import android.app.Activity;

class PlacerResumeTask implements Runnable {
    final Activity activity;

    PlacerResumeTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        quaPaneDead.busPlacer.resumeAll(activity);
    }
}
