package evraTix.immBlockPl.busPlacement.ads;

import app.ads.loader.BaseAdLoader;
import sdk.ads.placement.BusState;
import sdk.ads.placement.pollDer;

/** Shows the first placement that has an ad for the host. */
class TaskRunner implements Runnable {
    final AdScheduler owner;

    TaskRunner(AdScheduler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        for (BaseAdLoader loader : pollDer.placementsByName.values()) {
            if (loader.canShowOn(pollDer.currentActivity)
                    && (loader.isAlwaysEnabled() || pollDer.resolveMode() == BusState.SHOW_ALL)) {
                loader.showAd(pollDer.currentActivity);
                return;
            }
        }
    }
}
