/*
 * Only in WATERFALL or PRIORITY_LIST mode, walks PlacementRegistry.emptyPlacements and calls
 * getName().hashCode() on each entry; other modes do nothing.
 */
package sdk.ads.placement;

import java.util.ArrayList;

import app.ads.loader.AdStats;

class SessionHashRefresher implements Runnable {
    @Override
    public void run() {
        if (PlacementRegistry.resolveMode() == BusState.WATERFALL || PlacementRegistry.resolveMode() == BusState.PRIORITY_LIST) {
            ArrayList<AdStats> placements = PlacementRegistry.emptyPlacements();
            for (int i = 0; i < placements.size(); i++) {
                placements.get(i).getName().hashCode();
            }
        }
    }
}
