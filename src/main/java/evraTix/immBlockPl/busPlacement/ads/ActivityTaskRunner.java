package evraTix.immBlockPl.busPlacement.ads;

import android.app.Activity;

class ActivityTaskRunner implements Runnable {
    final AdScheduler owner;
    final Activity activity;

    ActivityTaskRunner(AdScheduler owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void run() {
        owner.start(activity);
    }
}
