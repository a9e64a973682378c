/*
 * Coordinates the ad loaders held in PlacementRegistry through static, shared state. start
 * attaches the registry's current activity to eligible loaders and then sets initialized.
 * checkInterval gates showing by the time since BaseAdLoader's last show. isAnyReady scans for a
 * loader that can show, and showIfReady queues ShowFirstReadyTask when the registry's timing
 * checks allow it. The interval comes from a remote-config value in seconds, or from
 * setIntervalSeconds through IntervalSetter, and is kept in milliseconds. Several methods defer
 * their work through PlacementRegistry.runWithDelay, so their effects land after the call returns.
 */
package evraTix.immBlockPl.busPlacement.ads;

import crypto.StringDecoder;

import android.annotation.SuppressLint;
import android.app.Activity;

import java.util.Iterator;

import bradeLix.coInnerException.endConstruct.arrowProPseu;
import bradeLix.coInnerException.endConstruct.backgroundMacr;

import sdk.ads.placement.BusState;
import sdk.ads.placement.PlacementRegistry;
import evraTix.immBlockPl.crypto.Logger;
import evraTix.stlDiskCo.rankSynCompatible.AppEnvironment;
import evraTix.stlDiskCo.rankSynCompatible.remoteconfig.RemoteConfig;

import app.ads.loader.BaseAdLoader;

public class AdScheduler {
    /**
     * Converts seconds from remote config into the millisecond scale that System.currentTimeMillis
     * uses.
     */
    private static final long MILLIS_PER_SECOND = 1000L;
    static String logTag;
    /**
     * Set to true only after start gets through its loader loop without throwing.
     */
    public static boolean initialized;
    public static boolean ready;
    /**
     * start sets this by comparing a manifest metadata value with a fixed string.
     */
    static Boolean enabledFlag;
    /**
     * Minimum gap between shows, in milliseconds. checkInterval overwrites it on every call, and
     * IntervalSetter writes it too.
     */
    static long intervalMillis;

    static {
        logTag = StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 4);
        initialized = false;
        ready = false;
        enabledFlag = true;
        intervalMillis = 0L;
    }

    /**
     * Returns true once at least intervalMillis has passed since BaseAdLoader.lastShowTimeMillis.
     * Example: with a 30 s interval, a last show at 100000 ms and now at 120000 ms, 120000 <
     * 130000, so it returns false with 10 s left.
     */
    public static boolean checkInterval() {
        long currentTime = System.currentTimeMillis();
        try {
            String override = RemoteConfig.getOverrideOr(StringDecoder.decodeKeyFirst((byte) 4, new byte[]{}, new byte[]{}), StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 4, new byte[]{}));
            // Re-reads the setting on every call, so remote changes apply at once and a value set
            // through setIntervalSeconds is replaced here.
            intervalMillis = Long.parseLong(override) * MILLIS_PER_SECOND;
        } catch (Exception e) {
            // Any failure, such as a non-numeric value, falls back to a one-second gap rather than
            // leaving the previous interval in place.
            intervalMillis = MILLIS_PER_SECOND;
            Logger.logError(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 4), e.getMessage());

        }
        if (currentTime < BaseAdLoader.lastShowTimeMillis + intervalMillis) {
            Logger.logError(logTag, String.format(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 4), intervalMillis));
            // Logs the interval and the remaining wait in whole seconds; integer division
            // truncates, so 9.9 s left prints as 9.
            Logger.logWarn(logTag, StringDecoder.decodeKeyFirst((byte) 4, new byte[]{}, new byte[]{}) + intervalMillis / MILLIS_PER_SECOND + StringDecoder.decodeKeyFirst((byte) 4, new byte[]{}, new byte[]{}) + (BaseAdLoader.lastShowTimeMillis + intervalMillis - currentTime) / MILLIS_PER_SECOND + StringDecoder.decodeKeyFirst((byte) 4, new byte[]{}, new byte[]{}));
            return false;
        } else {
            Logger.logWarn(logTag, StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 4) + intervalMillis / MILLIS_PER_SECOND + StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 4, new byte[]{}) + (currentTime - BaseAdLoader.lastShowTimeMillis - intervalMillis) / MILLIS_PER_SECOND + StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 4, new byte[]{}));
            return true;
        }
    }

    /**
     * Synchronized so concurrent callers do not interleave the retry resets below. Returns false
     * when the map is empty or no loader qualifies.
     */
    public synchronized boolean isAnyReady() {
        Iterator<BaseAdLoader> iterator = PlacementRegistry.placementsByName.values().iterator();

        BaseAdLoader loader;
        // The loop continues while the current loader fails. Because && binds tighter than ||, a
        // loader ends the scan only if canShowOn holds and it is either always enabled or the mode
        // resolves to SHOW_ALL.
        do {
            if (!iterator.hasNext()) {
                return false;
            }

            loader = iterator.next();
            // A loader whose slot index has reached its priority gets its retries set to 0 and a
            // new load scheduled. The same loader can still end the scan if it passes the loop
            // condition.
            if (loader.getSlotIndex() >= loader.getPriority()) {
                Logger.logError(StringDecoder.decodeKeyFirst((byte) 4, new byte[]{}, new byte[]{}), loader.getAdKey() + StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 4));
                loader.setMaxRetries(0);
                loader.scheduleLoad(PlacementRegistry.currentActivity);
            }
        } while (!loader.canShowOn(PlacementRegistry.currentActivity) || !loader.isAlwaysEnabled() && PlacementRegistry.resolveMode() != BusState.SHOW_ALL);

        return true;
    }

    @SuppressLint("NamingConventionWarning")
    public void logStart() {
        Logger.logWarn(logTag, StringDecoder.decodeKeyFirst((byte) 4, new byte[]{}, new byte[]{}));
    }

    public void loadDelayed(Activity activity) {
        Logger.logWarn(logTag, StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 4));
        // Posted with a 1000 ms delay instead of running inline, so the caller returns before any
        // start work runs.
        PlacementRegistry.runWithDelay(new SchedulerStartTask(this, activity), 1000L);
    }

    @SuppressLint("NamingConventionWarning")
    public void setIntervalSeconds(int seconds) {
        Logger.logWarn(logTag, StringDecoder.decodeKeyFirst((byte) 4, new byte[]{}, new byte[]{}) + seconds);
        // Deferred, so intervalMillis changes only when IntervalSetter runs, and the next
        // checkInterval call replaces it again from remote config.
        PlacementRegistry.runWithDelay(new IntervalSetter(this, seconds));
    }

    public void logCheck() {
        Logger.logWarn(logTag, StringDecoder.decodeKeyFirst((byte) 4, new byte[]{}, new byte[]{}));
    }

    @SuppressLint("NamingConventionWarning")
    public void logLoaded() {
        Logger.logWarn(logTag, StringDecoder.decodeKeyFirst((byte) 4, new byte[]{}, new byte[]{}));
    }

    /**
     * Shows only when the remote value for a fixed key equals a fixed expected string; otherwise
     * it only logs the value it read.
     */
    public void verify() {
                String override = RemoteConfig.getOverrideOrDefault(StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 4, new byte[]{}), StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 4));
                Logger.logVerbose(logTag, StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 4) + override);
                if (StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 4).equals(override)) {
                    this.showIfReady(false);
                }

    }

    /**
     * Queues ShowFirstReadyTask only when the registry reports both isBeforeStart and isExpired.
     * If either check fails, it logs and returns without showing.
     */
    public void showIfReady(boolean force) {
        Logger.logWarn(logTag, StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 4));
        if (!PlacementRegistry.isBeforeStart()) {
            Logger.logWarn(logTag, StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 4));
        } else if (!PlacementRegistry.isExpired()) {
            Logger.logWarn(logTag, StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 4, new byte[]{}));
        } else {
            PlacementRegistry.runWithDelay(new ShowFirstReadyTask(this));
        }
    }

    public void start(Activity activity) {
        try {
            // Uses the shared registry activity, filling it from arrowProPseu.getActivity only
            // when it is null; loaders are attached to that activity below.
            if (PlacementRegistry.currentActivity == null) {
                PlacementRegistry.currentActivity = (backgroundMacr) arrowProPseu.getActivity();
            }

            enabledFlag = StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 4).equals(AppEnvironment.getMetaData(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 4)));

            // The nested try keeps a logging failure from aborting start before the loaders are
            // attached.
            try {
                Logger.logWarn(StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 4, new byte[]{}), StringDecoder.decodeKeyFirst((byte) 4, new byte[]{}, new byte[]{}) + enabledFlag);
            } catch (Exception e) {
                Logger.logError(StringDecoder.decodeKeyFirst((byte) 4, new byte[]{}, new byte[]{}), e.getMessage());

            }

            Iterator<BaseAdLoader> iterator = PlacementRegistry.placementsByName.values().iterator();

            while (iterator.hasNext()) {
                BaseAdLoader loader = iterator.next();
                // Uses the same eligibility rule as isAnyReady: always-enabled loaders attach in
                // any mode, and others only when the mode resolves to SHOW_ALL. resolveMode is
                // called again on each iteration.
                if (loader.isAlwaysEnabled() || PlacementRegistry.resolveMode() == BusState.SHOW_ALL) {
                    loader.attachActivity(PlacementRegistry.currentActivity);
                }
            }

            // Reached only if nothing above threw; the outer catch logs the error and leaves
            // initialized unchanged.
            initialized = true;
        } catch (Exception e) {
            Logger.logError(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 4), e.getMessage());

        }

    }

    /**
     * Calls destroyAd on every registered loader, regardless of mode or eligibility.
     */
    public void resetAll() {
        Logger.logWarn(logTag, StringDecoder.decodeKeyFirst((byte) 4, new byte[]{}, new byte[]{}));
        Iterator<BaseAdLoader> iterator = PlacementRegistry.placementsByName.values().iterator();

        while (iterator.hasNext()) {
            BaseAdLoader loader = iterator.next();
            loader.destroyAd();
        }

    }
}
