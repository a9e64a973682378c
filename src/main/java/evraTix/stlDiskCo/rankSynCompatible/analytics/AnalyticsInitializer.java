/*
 * init only calls GameAnalyticsTracker.getInstance(), so that singleton exists once init returns.
 */
package evraTix.stlDiskCo.rankSynCompatible.analytics;

import crypto.StringDecoder;

public class AnalyticsInitializer {
    private static final String logTag = StringDecoder.decodeSeedMiddle(new byte[]{}, (byte) -58, new byte[]{});

    public static void init() {
        GameAnalyticsTracker.getInstance();
    }

}
