/*
 * Runnable that passes the activity it was given to the start method of BusPlacementFacade.helper
 * when run.
 */
package sdk.ads.placement;

import android.app.Activity;

class ActivityStartTask implements Runnable {
    final Activity activity;

    ActivityStartTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BusPlacementFacade.helper.start(this.activity);
    }
}
