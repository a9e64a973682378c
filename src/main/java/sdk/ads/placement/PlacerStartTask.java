/*
 * Runnable that quaPaneDead.start posts to the UI thread so the shared placer's start runs there
 * with the captured activity.
 */
package sdk.ads.placement;

import android.app.Activity;

class PlacerStartTask implements Runnable {
    final Activity activity;

    PlacerStartTask(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        quaPaneDead.busPlacer.start(activity);
    }
}
