/*
 * Finishes the activity that the given tracker currently points to, then passes the stored
 * transition flag to the ad loader's setDebug. It is a Runnable so the caller can post it to run
 * later; it reads the tracker's state only when it runs.
 */
package evraTix.immBlockPl.busPlacement.activity;

import android.app.Activity;

import app.ads.loader.BaseAdLoader;

class ActivityFinisher implements Runnable {
    final boolean transition;
    final ActivityTracker holder;
    final BaseAdLoader loader;

    ActivityFinisher(ActivityTracker holder, BaseAdLoader loader, boolean transition) {
        this.holder = holder;
        this.loader = loader;
        this.transition = transition;
    }

    @Override
    public void run() {
        // Does nothing if the tracker holds no reference, the referenced activity has been
        // cleared, or the tracker is marked destroyed. The loader is touched only after a finish.
        if (holder.currentActivity != null && holder.currentActivity.get() != null && !holder.destroyed) {
            Activity currentActivity = holder.currentActivity.get();
            currentActivity.finish();
            if (loader != null) {
                loader.setDebug(transition);
            }
        }
    }
}
