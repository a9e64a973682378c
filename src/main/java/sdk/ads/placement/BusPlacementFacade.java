/*
 * Static entry points that start, load and schedule ad placements, running scheduler work on the
 * main thread of the activity returned by arrowProPseu.getActivity(). One shared AdScheduler
 * handles starting and delayed loading. Readiness comes from either quaPaneDead's bus placer or
 * that scheduler, chosen by a remote config flag. Scheduling posts a StartupDispatcher through
 * PlacementRegistry after a delay read from remote config in seconds, or with no delay once the
 * registry is configured.
 */
package sdk.ads.placement;

import crypto.StringDecoder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Looper;

import bradeLix.coInnerException.endConstruct.arrowProPseu;

import evraTix.immBlockPl.busPlacement.ads.AdScheduler;
import evraTix.immBlockPl.crypto.Logger;
import evraTix.stlDiskCo.rankSynCompatible.remoteconfig.RemoteConfig;

@SuppressLint("NamingConventionWarning")
public class BusPlacementFacade {
    private static final String		TAG = BusPlacementFacade.class.getName();
    static AdScheduler helper = new AdScheduler();

    public static void startPlacement() {
        Logger.logWarn(TAG, StringDecoder.decodeKeyLast(new byte[] {}, 
new byte[] {}, (byte) -35));

        final Activity activity = arrowProPseu.getActivity();

        // A call already on the main thread starts the scheduler directly; any other thread posts
        // the work with runOnUiThread, so the scheduler is only driven from the UI thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            helper.start(activity);
        } else {
            ActivityStartTask task = new ActivityStartTask(activity);
            activity.runOnUiThread(task);
        }
    }

    public static boolean isPlacementEnabled() {
        String res = RemoteConfig.getOverrideOrDefault(StringDecoder.decodeKeyFirst((byte) -35, 
new byte[] {}, 
new byte[] {}), 
StringDecoder.decodeKeyLast(new byte[] {}, 
new byte[] {}, (byte) -35));
        boolean ready;
        // parseBoolean gives false for null or any text other than "true" in any case, so a
        // missing flag falls back to the scheduler's own readiness check.
        if (Boolean.parseBoolean(res)) {
            ready = quaPaneDead.getBusPlacer().canShow(-1001, 2);
        } else {
            ready = helper.isAnyReady();
            Logger.logWarn(TAG, StringDecoder.decodeKeyLast(new byte[] {}, 
new byte[] {}, (byte) -35) + ready);
        }
        return ready;
    }

    public static long getTimeoutMillis() {
        // One second is kept as the default when the configured value does not parse as a float.
        float f = 1.0f;
        try {
            f = Float.parseFloat(RemoteConfig.getOverrideOrDefault(StringDecoder.decodeKeyMiddle(new byte[] {}, 
(byte) -35, 
new byte[] {}), 
StringDecoder.decodeKeyLast(new byte[] {}, 
new byte[] {}, (byte) -35)));
        } catch (NumberFormatException e1) {
            Logger.logError(TAG, StringDecoder.decodeKeyFirst((byte) -35, 
new byte[] {}, 
new byte[] {}));
        }
        // Converts seconds to milliseconds, e.g. 2.5 becomes 2500; the cast truncates any fraction
        // of a millisecond.
        return (long) (f * 1000.0f);
    }

    public static void loadPlacement() {
        Logger.logWarn(TAG, StringDecoder.decodeKeyFirst((byte) -35, 
new byte[] {}, 
new byte[] {}));

        final Activity activity = arrowProPseu.getActivity();

        // Same thread routing as startPlacement, here for the delayed load.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            helper.loadDelayed(activity);
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    helper.loadDelayed(activity);
                }
            });
        }
    }

    public static void logProcess() {
        Logger.logWarn(TAG, StringDecoder.decodeKeyLast(new byte[] {}, 
new byte[] {}, (byte) -35));
    }

    public static void schedulePlacement() {
        Logger.logWarn(BusPlacementFacade.TAG, StringDecoder.decodeKeyMiddle(new byte[] {}, 
(byte) -35, 
new byte[] {}));
        long delay = BusPlacementFacade.getTimeoutMillis();
        // A configured registry skips the wait and posts the dispatcher immediately.
        if (PlacementRegistry.isConfigured) {
            delay = 0;
        }
        PlacementRegistry.postDelayed(new StartupDispatcher(), delay);
    }

    public static void logSignature() {
        Logger.logWarn(TAG, StringDecoder.decodeKeyFirst((byte) -35, 
new byte[] {}, 
new byte[] {}));
    }
}
