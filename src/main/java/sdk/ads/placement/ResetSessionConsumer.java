/*
 * Per-loader action that logs the ad key, starts a load in the current activity and resets
 * progress to zero. When notifyEnabled is set, it also records the key with RetriedPlacement.
 */
package sdk.ads.placement;

import app.ads.loader.BaseAdLoader;

import crypto.StringDecoder;

import evraTix.immBlockPl.crypto.Logger;

class ResetSessionConsumer extends NoOpLoaderConsumer {
    final boolean notifyEnabled;

    ResetSessionConsumer(boolean notifyEnabled) {
        this.notifyEnabled = notifyEnabled;
    }

    @Override
    public void accept(BaseAdLoader loader) {
        Logger.logWarn(WaterfallLoader.getLogTag(), loader.getAdKey() + StringDecoder.decodeWithMiddleKey(new byte[]{}, (byte) -123, new byte[]{}));
        loader.startLoad(PlacementRegistry.currentActivity);
        loader.setProgress(0.0);
        if (notifyEnabled) {
            RetriedPlacement.recordRetry(loader.getAdKey());
        }
    }
}
