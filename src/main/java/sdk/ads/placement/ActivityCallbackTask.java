package sdk.ads.placement;

import android.app.Activity;

class ActivityCallbackTask implements Runnable {
    final StartupDispatcher owner;
    final Activity activity;

    ActivityCallbackTask(StartupDispatcher owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void run() {
        quaPaneDead.getBusPlacer().initWithContext(activity, false);
    }
}
