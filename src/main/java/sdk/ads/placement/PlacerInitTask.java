/*
 * A Runnable that, when run, passes its stored activity to
 * quaPaneDead.getBusPlacer().initWithContext with false as the second argument.
 */
package sdk.ads.placement;

import android.app.Activity;

class PlacerInitTask implements Runnable {
    final StartupDispatcher owner;
    final Activity activity;

    PlacerInitTask(StartupDispatcher owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void run() {
        quaPaneDead.getBusPlacer().initWithContext(activity, false);
    }
}
