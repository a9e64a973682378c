package sdk.ads.placement;

import android.app.Activity;

class ActivityCallbackRunnable implements Runnable {
    final Activity activity;

    ActivityCallbackRunnable(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        quaPaneDead.busPlacer.start(activity);
    }
}
