package app.ads.loader;

import android.app.Activity;

/** Wraps an Activity reference and calls the load operation. */
class ActivityLoadTask implements Runnable {
    final BaseAdLoader owner;
    final Activity activity;

    ActivityLoadTask(BaseAdLoader host, Activity act) {
        this.owner = host;
        this.activity = act;
    }

    @Override
    public void run() {
        owner.scheduleLoad(activity);
    }
}
