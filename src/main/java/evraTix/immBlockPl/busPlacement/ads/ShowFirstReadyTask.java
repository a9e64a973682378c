/*
 * Walks the placements in the iteration order of placementsByName's values. It shows an ad from
 * the first one that can show on the current activity and is either always enabled or allowed
 * because the resolved mode is SHOW_ALL. Later placements are not tried, and nothing happens when
 * none qualifies.
 */
package evraTix.immBlockPl.busPlacement.ads;

import app.ads.loader.BaseAdLoader;
import sdk.ads.placement.BusState;
import sdk.ads.placement.PlacementRegistry;

/** Shows the first placement that has an ad for the host. */
class ShowFirstReadyTask implements Runnable {
    final AdScheduler owner;

    ShowFirstReadyTask(AdScheduler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        for (BaseAdLoader loader : PlacementRegistry.placementsByName.values()) {
            if (loader.canShowOn(PlacementRegistry.currentActivity)
                    && (loader.isAlwaysEnabled() || PlacementRegistry.resolveMode() == BusState.SHOW_ALL)) {
                loader.showAd(PlacementRegistry.currentActivity);
                return;
            }
        }
    }
}
