package app.ads.loader;

import android.app.Activity;

/** Wraps an Activity reference and calls the load operation. */
class ActivityTask implements Runnable {
    final BaseAdLoader owner;
    final Activity activity;

    ActivityTask(BaseAdLoader host, Activity act) {
        this.owner = host;
        this.activity = act;
    }

    @Override
    public void run() {
        owner.scheduleLoad(activity);
    }
}
