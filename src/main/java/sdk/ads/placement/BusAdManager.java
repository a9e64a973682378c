/*
 * Gates ad display on a single disabled flag. Once disable is called, canShow returns false and
 * neither scheduling method posts any further task. Each scheduling method uses its second
 * argument as the post delay and hands both values to the task it posts.
 */
package sdk.ads.placement;

import crypto.StringDecoder;

import app.ads.loader.BaseAdLoader;

/** Polls the placements until one can be shown, then shows it; stops once disabled. */
class BusAdManager {
    static final String TAG = StringDecoder.decodeKeyFirst((byte) 68, new byte[]{}, new byte[]{});
    private boolean disabled;

    void scheduleRetry(long delayMillis, long periodMillis) {
        // The first run waits periodMillis; delayMillis is only passed to BusRefreshTask.
        if (!disabled) PlacementRegistry.postDelayed(new BusRefreshTask(this, delayMillis, periodMillis), periodMillis);
    }

    void scheduleSessionCheck(long delayMs, long timeoutMs) {
        if (!disabled) PlacementRegistry.postDelayed(new SessionDispatchTask(this, delayMs, timeoutMs), timeoutMs);
    }

    boolean canShow(BaseAdLoader loader) {
        return !disabled && loader.isEnabled();
    }

    void finishAd(BaseAdLoader loader, boolean landscape) {
        loader.showAd();
    }

    void disable() {
        disabled = true;
    }
}
