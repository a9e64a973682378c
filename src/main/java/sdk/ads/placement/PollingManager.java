package sdk.ads.placement;

import crypto.StringDecoder;

/** Polls the placements for an earned reward, at most 30 failed rounds. */
class PollingManager {
    static final String TAG = StringDecoder.decodeWithMiddleKey(new byte[]{}, (byte) 184, new byte[]{});
    static int failureCount;

    void schedulePollCheck(long delayMs, long timeoutMs) {
        PlacementRegistry.postDelayed(new PollRetryTask(this, delayMs, timeoutMs), timeoutMs);
    }
}
