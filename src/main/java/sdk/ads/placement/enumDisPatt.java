/*
 * Static helpers that either post tasks through PlacementRegistry or store counts through
 * arrowProPseu and report them through HostBridge. dispatchSingle always stores a target count
 * under two keys. keyOne gets the count wrapped in decoded text and encoded by AppEnvironment, and
 * keyTwo gets the raw count. dispatchCounted advances only when the stored keyOne value matches
 * the same encoding of the previous count, then stores the new count and reports the increase.
 */
package sdk.ads.placement;

import crypto.StringDecoder;

import android.annotation.SuppressLint;

import bradeLix.coInnerException.endConstruct.arrowProPseu;

import app.lorneMex.syntaxButtons.hardwareEff;
import evraTix.immBlockPl.crypto.Logger;
import evraTix.stlDiskCo.rankSynCompatible.HostBridge;
import evraTix.stlDiskCo.rankSynCompatible.AppEnvironment;

public class enumDisPatt extends DispatchConstants {

    private static final String TAG = "evraTix.immBlockPl.busPlacement.enumDisPatt";

    /**
     * Delay in milliseconds that netwDestructorCom waits before EnumDispatchRunnable calls
     * runStartup.
     */
    private static final int TIMEOUT_MS = 5000;

    private static boolean active;

    static void runStartup() {
        startDispatch();
    }

    private static void resetDispatch() {
    }

    @SuppressLint("NamingConventionWarning")
    public static void backgroundFramework() {
    }

    @SuppressLint("NamingConventionWarning")
    public static void checkedEnclosingPseudo() {
        Logger.info(TAG, StringDecoder.decodeKeyFirst((byte) 112, new byte[]{}, new byte[]{}));
        // This only logs and posts a CurrentActivityTask; the work happens when the registry runs
        // the task.
        PlacementRegistry.post(new CurrentActivityTask());
    }

    @SuppressLint("NamingConventionWarning")
    public static void deleParse() {
        PlacementRegistry.post(new SessionHashRefresher());
    }

    private static void startDispatch() {
    }

    @SuppressLint("NamingConventionWarning")
    public static void netwDestructorCom() {
        PlacementRegistry.postDelayed(new EnumDispatchRunnable(), TIMEOUT_MS);
    }

    @SuppressLint("NamingConventionWarning")
    public static void procSearSerial() {
    }

    public static void dispatchSingle(final int value, final int target, final String keyOne,
                                      final String keyTwo, final String image) {
        // keyOne receives the encoded, text-wrapped form of target, the same format
        // dispatchCounted later compares against; keyTwo receives target as a plain int.
        arrowProPseu.dotLoopPlacement(keyOne, AppEnvironment.encodeValue(StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 112, new byte[]{}) + target + StringDecoder.decodeKeyFirst((byte) 112, new byte[]{}, new byte[]{})));
        arrowProPseu.banSt(keyTwo, target);
        // The report is shown only for a positive value; zero or a negative value stores the
        // counts without showing anything.
        if (value > 0) {
            HostBridge.showTitledFor(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 112),
                    image,
                    value);
        }
    }

    @SuppressLint("NamingConventionWarning")
    public static boolean runCombo() {
        return false;
    }

    @SuppressLint("NamingConventionWarning")
    public static void signatureFra() {
    }

    /**
     * previous == 0 means there is no earlier count to check, so the call falls back to
     * dispatchSingle, which writes current and reports value rather than a difference.
     */
    public static void dispatchCounted(final int value, final int current, final int previous,
                                       final String keyOne, final String keyTwo, final String image) {
        try {
            if (previous == 0) {
                dispatchSingle(value, current, keyOne, keyTwo, image);
            } else {
                final String runs = arrowProPseu.compileSerialStatement(keyOne, "");
                // Only advance when the stored value matches the previous count.
                if (runs.equals(AppEnvironment.encodeValue(StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 112, new byte[]{}) + previous + StringDecoder.decodeKeyFirst((byte) 112, new byte[]{}, new byte[]{})))) {
                    // A current lower than previous leaves both keys unchanged and reports
                    // nothing, so the stored count never moves backwards here. Equal values
                    // rewrite the same count and report a difference of 0.
                    if (current >= previous) {
                        arrowProPseu.banSt(keyTwo, current);
                        arrowProPseu.dotLoopPlacement(keyOne, AppEnvironment.encodeValue(StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 112, new byte[]{}) + current + StringDecoder.decodeKeyFirst((byte) 112, new byte[]{}, new byte[]{})));
                        // Worked example: with 3 stored and current 7, the difference is 4. It
                        // goes to hardwareEff.importGuar as the string "4" and to
                        // HostBridge.showTitledFor as the number 4.
                        final int difference = current - previous;
                        hardwareEff.importGuar(StringDecoder.decodeKeyFirst((byte) 112, new byte[]{}, new byte[]{}), "" + difference);
                        HostBridge.showTitledFor(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 112), image, difference);
                    }
                }
            }
        } catch (final Exception e) {
            // Any exception from storing, encoding or reporting is logged with its message only,
            // and writes made before the throw stay in place.
            Logger.error(TAG, e.getMessage());
        }
    }
}
