/*
 * Runnable owned by a PollingManager that walks all registered placements. A loader that has
 * earned a reward and is not paused gets paused and a delayed load. Any other loader may be
 * reattached to the current activity and trigger a new poll check through the owner. A static
 * failure count in PollingManager limits these retries across runs.
 */
package sdk.ads.placement;

import app.ads.loader.BaseAdLoader;

import crypto.StringDecoder;

import evraTix.immBlockPl.crypto.Logger;

class PollRetryTask implements Runnable {
    final PollingManager owner;
    final long delayMs;
    final long timeoutMs;

    PollRetryTask(PollingManager owner, long delayMs, long timeoutMs) {
        this.owner = owner;
        this.delayMs = delayMs;
        this.timeoutMs = timeoutMs;
    }

    @Override
    public void run() {
        Logger.logWarn(PollingManager.TAG, StringDecoder.decodeWithMiddleKey(new byte[]{}, (byte) 184, new byte[]{}));
        boolean trackLoading = false;
        for (BaseAdLoader loader : PlacementRegistry.placementsByName.values()) {
            if (loader.getRewardEarned() && !loader.isPaused()) {
                // Pausing first keeps later runs from re-entering this branch for the loader while
                // it stays paused.
                loader.setPaused(true);
                loader.scheduleLoad(delayMs);
            } else {
                Logger.logWarn(PollingManager.TAG, StringDecoder.decodeWithMiddleKey(new byte[]{}, (byte) 184, new byte[]{}) + loader.getAdKey());
                // Retry once per run, at most 30 times overall.
                if (!trackLoading && PollingManager.failureCount < 30) {
                    loader.onAttach(PlacementRegistry.currentActivity);
                    // The new poll check reuses this task's delay and timeout.
                    owner.schedulePollCheck(delayMs, timeoutMs);
                    PollingManager.failureCount++;
                    trackLoading = true;
                }
            }
        }
    }
}
