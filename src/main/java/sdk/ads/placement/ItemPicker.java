/*
 * Runnable that walks the loaders registered in PlacementRegistry, in the map's iteration order,
 * and hands the first showable one to BusAdManager.finishAd before returning.
 */
package sdk.ads.placement;

import crypto.StringDecoder;

import evraTix.immBlockPl.crypto.Logger;
import evraTix.stlDiskCo.rankSynCompatible.expoMechanism.OrientationManager;

import app.ads.loader.BaseAdLoader;

class ItemPicker implements Runnable {
    final BusAdManager manager;

    ItemPicker(BusAdManager busAdManager) {
        this.manager = busAdManager;
    }

    @Override
    public void run() {
        Logger.logWarn(BusAdManager.TAG, StringDecoder.decodeKeyFirst((byte) 68, 
new byte[] {}, 
new byte[] {}));
        for (BaseAdLoader loader : PlacementRegistry.placementsByName.values()) {
            // In landscape a loader qualifies through isAvailable and finishAd receives true;
            // otherwise it needs isReady and receives false. Null entries are skipped either way.
            if (OrientationManager.isLandscape()) {
                if (loader != null && loader.isAvailable() && this.manager.canShow(loader)) {
                    this.manager.finishAd(loader, true);
                    return;
                }
            } else if (loader != null && loader.isReady() && this.manager.canShow(loader)) {
                this.manager.finishAd(loader, false);
                return;
            }
        }
    }
}
