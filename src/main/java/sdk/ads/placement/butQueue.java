/*
 * Static entry points that mostly wrap work in task objects and post them through
 * PlacementRegistry, plus a main-looper timer for one pending RoSignTask. The timer uses two
 * flags: scheduled guards against double scheduling and posted marks the runnable as queued.
 * schedulePending sets both flags and cancelPending clears both and removes the callback.
 * refreshAll chains the other entry points according to netActive and netRetryScheduled.
 */
package sdk.ads.placement;

import crypto.StringDecoder;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import evraTix.immBlockPl.crypto.Logger;

import app.ads.loader.BaseAdLoader;

public class butQueue extends RequestThrottle {
    @SuppressLint("NamingConventionWarning")
    public static void applyState(final boolean enabled) {
        PlacementRegistry.post(new ShutdownTask(enabled));
    }

    @SuppressLint("NamingConventionWarning")
    public static void appStaConstraint() {
        applyState(false);
    }

    @SuppressLint("NamingConventionWarning")
    public static void roSign() {
        pollPeers(/* resetThrottle = */ false);
    }

    @SuppressLint("NamingConventionWarning")
    public static void pollPeers(final boolean resetThrottle) {
        PlacementRegistry.post(new ResumeWhenAllowedTask(resetThrottle));
    }

    static final String SECONDARY_TAG = StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 105, new byte[]{});
    private static final long DELAY_MS = 1000L;

    static String TAG = StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 105, new byte[]{});
    /**
     * Both flags are read by refreshAll. netRetryScheduled is set true by netwDestructorCom, and
     * nothing in this class sets it back to false.
     */
    public static boolean netActive = false;
    public static boolean netRetryScheduled = false;

    static boolean ready;
    static boolean posted;
    static boolean pending;

    static RelativeLayout.LayoutParams overlayParams;

    /**
     * Bound to the main looper when the class loads, so pendingRunnable runs on the UI thread
     * whichever thread calls schedulePending.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    static boolean scheduled = false;
    private static Runnable pendingRunnable = new RoSignTask();

    static {
        ready = true;
        posted = false;
    }

    /**
     * Clearing both flags lets the next schedulePending post again; removeCallbacks has no effect
     * when nothing is queued.
     */
    public static void cancelPending() {
        scheduled = false;
        mainHandler.removeCallbacks(pendingRunnable);
        posted = false;
    }

    /**
     * Posts the pending runnable on the main looper unless it is already posted.
     */
    public static void schedulePending() {
        // Nothing happens while posted is true. If posted is false but scheduled is true, only a
        // warning is logged and nothing is posted.
        if (!posted) {
            if (scheduled) {
                Logger.warn(TAG,
                        StringDecoder.decodeKeyFirst((byte) 105, new byte[]{}, new byte[]{}));
                return;
            }

            scheduled = true;
            // The delay is the remaining throttle delay plus a 10 ms margin; for example, 250 ms
            // remaining gives a post after 260 ms.
            mainHandler.postDelayed(pendingRunnable, getRemainingDelay() + 10L);

            posted = true;
        }
    }

    @SuppressLint("NamingConventionWarning")
    public static void backgroundFramework() {
        PlacementRegistry.post(new ResumeAllTask());
    }

    @SuppressLint("NamingConventionWarning")
    public static void checkedEnclosingPseudo() {
        Logger.info(TAG, StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 105, new byte[]{}));
        PlacementRegistry.post(new OverlaySetupTask());
        // After the overlay task is posted, this also posts a ShutdownTask with false through
        // appStaConstraint, in that order.
        appStaConstraint();
    }

    @SuppressLint("NamingConventionWarning")
    public static void signatureFra() {
        PlacementRegistry.post(new ViewRefreshTask());
    }

    @SuppressLint("NamingConventionWarning")
    public static void checkedEnclosingPseudo(BaseAdLoader adLoader) {
        Logger.info(TAG, adLoader.getAdKey() +
            StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 105));

        // This overload serves a single loader: the ViewUpdateTask it posts carries that loader.
        PlacementRegistry.post(new ViewUpdateTask(adLoader));
    }

    /**
     * With netActive true, the overlay task and one ShutdownTask(false) are posted first, then a
     * second ShutdownTask(false) is posted unconditionally. A delayed ReloadAllTask is added only
     * if netRetryScheduled is already true.
     */
    public static void refreshAll() {
        if (netActive) {
            checkedEnclosingPseudo();
        }

        appStaConstraint();

        if (netRetryScheduled) {
            netwDestructorCom();
        }
    }

    @SuppressLint("NamingConventionWarning")
    public static void netwDestructorCom() {
        // The flag is set before posting, so every later refreshAll also schedules a reload. Each
        // call adds another ReloadAllTask 1000 ms out, with no check for one already queued.
        netRetryScheduled = true;
        PlacementRegistry.postDelayed(new ReloadAllTask(), DELAY_MS);
    }

    @SuppressLint("NamingConventionWarning")
    public static void dialogHeader(final int leftMargin, final int topMargin, final boolean alignTop) {
        PlacementRegistry.post(new BusLayoutTask(leftMargin, topMargin, alignTop));
    }

    @SuppressLint("NamingConventionWarning")
    public static void procSearSerial() {
        PlacementRegistry.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

}
