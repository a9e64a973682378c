/*
 * Runnable that calls owner.start with the activity captured at construction, which defers the
 * start until the task runs.
 */
package evraTix.immBlockPl.busPlacement.ads;

import android.app.Activity;

class SchedulerStartTask implements Runnable {
    final AdScheduler owner;
    final Activity activity;

    SchedulerStartTask(AdScheduler owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void run() {
        owner.start(activity);
    }
}
