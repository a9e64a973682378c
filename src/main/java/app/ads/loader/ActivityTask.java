package app.ads.loader;

import android.app.Activity;

/** Wraps an Activity reference and calls the load operation. */
class ActivityTask implements Runnable {
    final ScheduledAdHost owner;
    final Activity activity;

    ActivityTask(ScheduledAdHost host, Activity act) {
        this.owner = host;
        this.activity = act;
    }

    @Override
    public void run() {
        owner.scheduleLoad(activity);
    }
}
