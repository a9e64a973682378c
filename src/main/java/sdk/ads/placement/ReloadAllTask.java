/*
 * Runnable that calls retryLoad on each loader registered by name in PlacementRegistry.
 */
package sdk.ads.placement;

import app.ads.loader.BaseAdLoader;

class ReloadAllTask implements Runnable {
    @Override
    public void run() {
        for (BaseAdLoader loader : PlacementRegistry.placementsByName.values()) {
            loader.retryLoad();
        }
    }
}
