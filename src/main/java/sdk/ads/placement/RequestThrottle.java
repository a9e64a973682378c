/*
 * Decides whether a new request may go ahead by comparing the time since a shared static timestamp
 * with a throttle interval from remote config, given in seconds. resetTimer starts a new interval.
 * The public flags are read and cleared by other tasks in this package.
 */
package sdk.ads.placement;

import crypto.StringDecoder;

import evraTix.immBlockPl.crypto.Logger;
import evraTix.stlDiskCo.rankSynCompatible.remoteconfig.RemoteConfig;

public class RequestThrottle {
    private static String logTag = StringDecoder.decodeKeyLast(new byte[0], new byte[0], (byte) 11);
    /**
     * Zero until resetTimer first runs, so the first check sees a very large elapsed time and is
     * allowed.
     */
    protected static long lastRequestTime = 0;
    public static boolean pendingReset = false;
    public static boolean throttled = false;

    protected static long getRemainingDelay() {
        // Milliseconds left in the interval: with a 5-second throttle and a reset 2 seconds ago,
        // this is 5000 - 2000 = 3000. It goes negative once the interval has passed.
        return ((long) (RemoteConfig.getThrottleSeconds() * 1000.0f)) + lastRequestTime - System.currentTimeMillis();
    }

    public static void resetTimer() {
        Logger.logWarn(StringDecoder.decodeKeyFirst((byte) 11, new byte[0], new byte[0]));
        lastRequestTime = System.currentTimeMillis();
    }

    public static boolean canProceed() {
        Logger.logWarn(logTag, StringDecoder.decodeKeyFirst((byte) 11, new byte[0], new byte[0]));
        boolean allowed = true;
        if (RemoteConfig.isThrottleEnabled()) {
            // Fractional seconds are scaled and then truncated, so 1.5 becomes 1500 ms.
            long throttleMillis = (long) (RemoteConfig.getThrottleSeconds() * 1000.0f);
            Logger.logWarn(StringDecoder.decodeKeyFirst((byte) 11, new byte[0], new byte[0]) + (System.currentTimeMillis() - lastRequestTime));
            // Blocked while the throttle interval has not yet elapsed
            if (System.currentTimeMillis() - lastRequestTime <= throttleMillis) {
                allowed = false;
            }
        }
        return allowed;
    }
}
