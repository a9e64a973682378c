/*
 * Teardown pass that logs once and then calls six loader methods, in a fixed order from
 * cancelRequests to release, on each loader in PlacementRegistry.placementsByName. There is no
 * exception handling, so a throw from one loader stops the loop for all the loaders after it.
 */
package sdk.ads.placement;

import crypto.StringDecoder;

import evraTix.immBlockPl.crypto.Logger;

import app.ads.loader.BaseAdLoader;

class SessionTeardownRunnable implements Runnable {
    @Override
    public void run() {
        Logger.debug(WaterfallLoader.getLogTag(), StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) -122, new byte[]{}));
        for (BaseAdLoader loader : PlacementRegistry.placementsByName.values()) {
            loader.cancelRequests();
            loader.finish();
            loader.retryInterstitialLoad();
            loader.retryBannerLoad();
            loader.resetState();
            loader.release();
        }
    }
}
