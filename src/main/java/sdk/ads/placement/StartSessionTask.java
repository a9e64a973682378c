/*
 * Starts loading on every registered loader when the registry is initialized or WaterfallLoader
 * reports an active session, setting WaterfallLoader.netDestroyPending first. Otherwise it logs an
 * error and destroys the placements.
 */
package sdk.ads.placement;

import crypto.StringDecoder;

import evraTix.immBlockPl.crypto.Logger;

import app.ads.loader.BaseAdLoader;

class StartSessionTask implements Runnable {
    StartSessionTask() {
    }

    @Override
    public void run() {
        if (PlacementRegistry.isInitialized || WaterfallLoader.hasAnyActiveSession()) {
            WaterfallLoader.netDestroyPending = true;
            try {
                for (BaseAdLoader baseAdLoader : PlacementRegistry.placementsByName.values()) {
                    Logger.logWarn(WaterfallLoader.getLogTag(), baseAdLoader.getName() + StringDecoder.decodeKeyLast(new byte[0], new byte[0], (byte) -27));
                    baseAdLoader.startLoading();
                }
                // If one loader throws, the loop stops and later loaders are not started, but the
                // placements are not destroyed in that case.
                return;
            } catch (Exception e) {
                Logger.logError(StringDecoder.decodeKeyFirst((byte) -27, new byte[0], new byte[0]), e.getMessage());
                return;
            }
        }
        Logger.logError(StringDecoder.decodeKeyFirst((byte) -27, new byte[0], new byte[0]), StringDecoder.decodeKeyMiddle(new byte[0], (byte) -27, new byte[0]));
        WaterfallLoader.destroyPlacements();
    }
}
