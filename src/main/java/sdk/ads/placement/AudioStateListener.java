/*
 * Ad callback for an AppInitRunnable. Each shown or failed ad logs a warning under
 * WaterfallLoader's tag, and a failure also calls WaterfallLoader.tryStartPaused.
 */
package sdk.ads.placement;

import app.ads.loader.AdListener;

import crypto.StringDecoder;

import evraTix.immBlockPl.crypto.Logger;

class AudioStateListener implements AdListener {
    final AppInitRunnable owner;

    AudioStateListener(AppInitRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onAdShown() {
        Logger.logWarn(WaterfallLoader.getLogTag(), StringDecoder.decodeWithTrailingKey(new byte[]{}, new byte[]{}, (byte) 96));
    }

    @Override
    public void onAdFailed() {
        Logger.logWarn(WaterfallLoader.getLogTag(), StringDecoder.decodeWithMiddleKey(new byte[]{}, (byte) 96, new byte[]{}));
        // Only the failure path goes on to WaterfallLoader; a shown ad just logs.
        WaterfallLoader.tryStartPaused();
    }
}
