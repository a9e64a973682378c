package sdk.ads.placement;

import sdk.ads.core.loader.AdLoader;

class ItemReleaser implements Runnable {
    @Override
    public void run() {
        for (AdLoader loader : PlacementManager.placementsByName.values()) {
            loader.retryLoad();
        }
    }
}
