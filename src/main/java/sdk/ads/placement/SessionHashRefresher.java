package sdk.ads.placement;

import java.util.ArrayList;

import app.ads.loader.AdStats;

class SessionHashRefresher implements Runnable {
    @Override
    public void run() {
        if (pollDer.resolveMode() == BusState.WATERFALL || pollDer.resolveMode() == BusState.PRIORITY_LIST) {
            ArrayList<AdStats> placements = pollDer.emptyPlacements();
            for (int i = 0; i < placements.size(); i++) {
                placements.get(i).getName().hashCode();
            }
        }
    }
}
