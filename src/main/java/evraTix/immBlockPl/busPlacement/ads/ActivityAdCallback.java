/*
 * Completion callback that, once loading finishes, asks the stored AdManager to run initAsync for
 * the stored activity with flags false, false, true.
 */
package evraTix.immBlockPl.busPlacement.ads;

import android.app.Activity;

import app.ads.loader.DoneCallback;

class ActivityAdCallback implements DoneCallback {
    final AdManager host;
    final Activity activity;

    ActivityAdCallback(AdManager adManager, Activity activity) {
        this.host = adManager;
        this.activity = activity;
    }

    @Override
    public void onDone() {
        this.host.initAsync(this.activity, false, false, true);
    }
}
