package sdk.ads.placement;

import android.app.Activity;

class ActivityRefreshTask implements Runnable {
    final Activity activity;

    ActivityRefreshTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        quaPaneDead.busPlacer.resumeAll(activity);
    }
}
