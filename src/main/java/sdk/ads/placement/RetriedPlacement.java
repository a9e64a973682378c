package sdk.ads.placement;

import crypto.StringDecoder;

import app.ads.loader.BaseAdLoader;
import app.lorneMex.syntaxButtons.hardwareEff;
import evraTix.immBlockPl.crypto.Logger;

/**
 * Keeps the placement that a retry started; if the host went to the background meanwhile,
 * that placement is shut down when the host is attached again.
 */
public class RetriedPlacement {
    private static final String TAG = StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 41, new byte[]{});
    public static boolean checkRequested;
    static String retriedKey;
    static boolean shutdownPending;

    static String getLogTag() {
        return TAG;
    }

    public static void recordRetry(String adKey) {
        Logger.logWarn(TAG, StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 41, new byte[]{}) + adKey);
        hardwareEff.importGuar(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 41), adKey);
        retriedKey = adKey;
    }

    public static void onBackground() {
        shutdownPending = retriedKey != null;
    }

    public static void shutdownPlacement() {
        if (!shutdownPending) return;
        shutdownPending = false;
        BaseAdLoader loader = PlacementRegistry.placementsByName.get(retriedKey);
        if (loader != null) loader.shutdown();
        retriedKey = null;
    }
}
