/*
 * Runnable owned by a BusAdManager that goes over every registered placement. A pending loader
 * that is not suppressed becomes suppressed and is scheduled after delayMs. Every other loader is
 * logged with its key, status and pending flag. The first such loader in a run asks the owner for
 * a session check; unlike PollRetryTask, there is no overall cap.
 */
package sdk.ads.placement;

import app.ads.loader.BaseAdLoader;

import crypto.StringDecoder;

import evraTix.immBlockPl.crypto.Logger;

class SessionDispatchTask implements Runnable {
    final BusAdManager owner;
    final long delayMs;
    final long timeoutMs;

    SessionDispatchTask(BusAdManager owner, long delayMs, long timeoutMs) {
        this.owner = owner;
        this.delayMs = delayMs;
        this.timeoutMs = timeoutMs;
    }

    @Override
    public void run() {
        Logger.logWarn(BusAdManager.TAG, StringDecoder.decodeWithTrailingKey(new byte[]{}, new byte[]{}, (byte) 68));
        boolean trackLoading = false;
        for (BaseAdLoader loader : PlacementRegistry.placementsByName.values()) {
            if (loader.isPending() && !loader.isSuppressed()) {
                // Suppressing before scheduling keeps later runs from deferring the same loader
                // again while it stays suppressed.
                loader.setSuppressed(true);
                loader.scheduleAfter(delayMs);
            } else {
                Logger.logWarn(BusAdManager.TAG, StringDecoder.decodeWithTrailingKey(new byte[]{}, new byte[]{}, (byte) 68) + loader.getAdKey() + StringDecoder.decodeWithTrailingKey(new byte[]{}, new byte[]{}, (byte) 68) + loader.getStatus() + StringDecoder.decodeWithMiddleKey(new byte[]{}, (byte) 68, new byte[]{}) + loader.isPending() + StringDecoder.decodeWithLeadingKey((byte) 68, new byte[]{}, new byte[]{}));
                // Only the first loader that is not deferred schedules a session check.
                if (!trackLoading) {
                    // Example: with three loaders of which two are not deferred, both are logged
                    // but only one session check is scheduled.
                    owner.scheduleSessionCheck(delayMs, timeoutMs);
                    trackLoading = true;
                }
            }
        }
    }
}
