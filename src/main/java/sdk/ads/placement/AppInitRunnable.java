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
            if (pollDer.currentActivity == null) {
                pollDer.currentActivity = (backgroundMacr) arrowProPseu.getActivity();
            }

            BaseAdLoader.setStore(new AudioStateListener(this));

            WaterfallLoader.isFirstRun =
                StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) -122).equals(AppEnvironment.getMetaData(StringDecoder.decodeKeyFirst((byte) -122, new byte[]{}, new byte[]{})));
            try {
                Logger.debug(StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) -122, new byte[]{}), StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) -122) + WaterfallLoader.isFirstRun);

            } catch (Exception e) {
                Logger.error(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) -122), e.getMessage());
            }
            for (BaseAdLoader loader : pollDer.placementsByName.values()) {
                if (loader.isEnabled() || pollDer.resolveMode() == BusState.SHOW_ALL) {
                    loader.bindActivity(pollDer.currentActivity);
                    loader.attachActivity(pollDer.currentActivity);
                    loader.load(pollDer.currentActivity);
                    loader.prepareAds(pollDer.currentActivity);
                    loader.start(pollDer.currentActivity);
                    loader.showAd(pollDer.currentActivity);
                    loader.resumeAds(pollDer.currentActivity);
                    loader.scheduleRefresh(pollDer.currentActivity);
                }
            }

            WaterfallLoader.initDone = true;

        } catch (Exception e) {
            Logger.error(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) -122), e.getMessage());

        }

    }
}
