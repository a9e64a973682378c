package app.ads.loader;

import android.app.Activity;

/** Wraps an Activity reference and calls the initAd operation. */
class InitAdTask implements Runnable {
    final BaseAdLoader owner;
    final Activity activity;

    InitAdTask(BaseAdLoader host, Activity act) {
        this.owner = host;
        this.activity = act;
    }

    @Override
    public void run() {
        owner.initAd(activity);
    }
}
