/*
 * Cancels what is pending in butQueue and, if remote config allows, restarts the request throttle
 * timer when a throttled request is waiting for a reset. It then clears both throttle flags and
 * shuts down every registered loader. When keepActive is false, BaseAdLoader.sessionActive is
 * cleared; when true, that flag is left as it was.
 */
package sdk.ads.placement;

import crypto.StringDecoder;

import evraTix.immBlockPl.crypto.Logger;
import evraTix.stlDiskCo.rankSynCompatible.remoteconfig.RemoteConfig;

import app.ads.loader.BaseAdLoader;

class ShutdownTask implements Runnable {
    final boolean keepActive;

    ShutdownTask(boolean keepActive) {
        this.keepActive = keepActive;
    }

    @Override
    public void run() {
        Logger.logError(StringDecoder.decodeKeyMiddle(new byte[0], (byte) 111, new byte[0]), StringDecoder.decodeKeyMiddle(new byte[0], (byte) 111, new byte[0]));
        butQueue.cancelPending();
        // This check has to run before throttled and pendingReset are cleared below, because it
        // needs both of them to be set.
        if (RequestThrottle.throttled && RequestThrottle.pendingReset && !RemoteConfig.isTimerResetDisabled()) {
            RequestThrottle.resetTimer();
        }
        if (!this.keepActive) {
            BaseAdLoader.sessionActive = false;
            Logger.logWarn(butQueue.TAG, StringDecoder.decodeKeyLast(new byte[0], new byte[0], (byte) 111));
        } else {
            Logger.logWarn(butQueue.TAG, StringDecoder.decodeKeyMiddle(new byte[0], (byte) 111, new byte[0]));
        }
        RequestThrottle.throttled = false;
        RequestThrottle.pendingReset = false;
        for (BaseAdLoader baseAdLoader : PlacementRegistry.placementsByName.values()) {
            Logger.logWarn(butQueue.TAG, StringDecoder.decodeKeyLast(new byte[0], new byte[0], (byte) 111) + baseAdLoader.getName());
            baseAdLoader.shutdown();
        }
    }
}
