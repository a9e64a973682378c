/*
 * Runs a one-time initialization pass. It installs load and show listeners on BaseAdLoader and
 * makes sure PlacementRegistry holds a current activity. It sets WaterfallLoader.isFirstRun from
 * app metadata, then drives each qualifying registered loader through a fixed sequence of
 * activity-bound calls. Shared state lives in static fields of PlacementRegistry and
 * WaterfallLoader, and initDone is set only after the loop finishes without throwing.
 */
package sdk.ads.placement;

import crypto.StringDecoder;

import bradeLix.coInnerException.endConstruct.arrowProPseu;
import bradeLix.coInnerException.endConstruct.backgroundMacr;

import evraTix.immBlockPl.crypto.Logger;
import evraTix.stlDiskCo.rankSynCompatible.AppEnvironment;

import app.ads.loader.BaseAdLoader;

class AppInitRunnable implements Runnable {
    @Override
    public void run() {
        try {
            BaseAdLoader.setListener(new StopAction(this));
            // An activity already stored in the registry is kept. Only when none is set is one
            // fetched from arrowProPseu and cast; a failed cast throws and is caught by the outer
            // handler.
            if (PlacementRegistry.currentActivity == null) {
                PlacementRegistry.currentActivity = (backgroundMacr) arrowProPseu.getActivity();
            }

            BaseAdLoader.setShowListener(new AudioStateListener(this));

            // isFirstRun is true only when the decoded value equals the metadata entry found under
            // a decoded key. Because equals is called on the decoded string, a null metadata
            // result gives false.
            WaterfallLoader.isFirstRun =
                StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) -122).equals(AppEnvironment.getMetaData(StringDecoder.decodeKeyFirst((byte) -122, new byte[]{}, new byte[]{})));
            try {
                Logger.debug(StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) -122, new byte[]{}), StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) -122) + WaterfallLoader.isFirstRun);

            } catch (Exception e) {
                Logger.error(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) -122), e.getMessage());
            }
            // A loader is driven when it is enabled itself or when the registry mode resolves to
            // SHOW_ALL. Its eight calls then run in this order against the same activity.
            for (BaseAdLoader loader : PlacementRegistry.placementsByName.values()) {
                if (loader.isEnabled() || PlacementRegistry.resolveMode() == BusState.SHOW_ALL) {
                    loader.bindActivity(PlacementRegistry.currentActivity);
                    loader.attachActivity(PlacementRegistry.currentActivity);
                    loader.load(PlacementRegistry.currentActivity);
                    loader.prepareAds(PlacementRegistry.currentActivity);
                    loader.start(PlacementRegistry.currentActivity);
                    loader.showAd(PlacementRegistry.currentActivity);
                    loader.resumeAds(PlacementRegistry.currentActivity);
                    loader.scheduleRefresh(PlacementRegistry.currentActivity);
                }
            }

            // This line is reached only if nothing above threw. A failure in any loader skips the
            // remaining loaders and leaves initDone false.
            WaterfallLoader.initDone = true;

        } catch (Exception e) {
            Logger.error(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) -122), e.getMessage());

        }

    }
}
