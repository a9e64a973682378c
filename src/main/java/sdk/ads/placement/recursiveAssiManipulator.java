/*
 * Keeps a set of ad loaders in the inherited placementsByName map, keyed by name, and drives them
 * through the app's lifecycle. Attaching an activity removes the background listener, runs
 * one-time setup, reloads the placements and tells each loader it is attached. The pause, resume,
 * destroy and activate calls fan out to every loader in the map. Changes to readiness and priority
 * are wrapped in task objects and passed to the inherited enqueue instead of being run at once.
 * The static flags started, backgroundReady and sessionReset decide whether setup runs again and
 * whether refresh work runs after a return from the background.
 */
package sdk.ads.placement;

import crypto.StringDecoder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Map;

import app.lorneMex.syntaxButtons.hardwareEff;
import evraTix.immBlockPl.crypto.Logger;
import evraTix.stlDiskCo.rankSynCompatible.AppEnvironment;
import evraTix.stlDiskCo.rankSynCompatible.expoMechanism.OrientationManager;
import evraTix.stlDiskCo.rankSynCompatible.PairCallback;
import evraTix.immBlockPl.busPlacement.ads.AdManager;
import evraTix.stlDiskCo.rankSynCompatible.polInteracts.ReadyListenerHolder;
import evraTix.stlDiskCo.rankSynCompatible.remoteconfig.RemoteConfig;

import app.ads.loader.BaseAdLoader;

/**
 * Every member is static. currentActivity, placementsByName, isForeground, statsStore, enqueue,
 * initialize and updateRequestCount are used without qualification, so they come from
 * PlacementRegistry.
 */
public class recursiveAssiManipulator extends PlacementRegistry {

    static {
        // This assignment is legal before the field's declaration because it only writes the
        // field. The declaration further down has no initializer, so the value set here is kept.
        logTag = StringDecoder.decodeFirst(new byte[] {}, (byte) -83, new byte[] {});
    }

    /**
     * Only enableBackground sets this to true. While it is false, attachActivity returns right
     * after showIfAllowed and skips the refresh, cleanup and shutdown steps.
     */
    public static boolean backgroundReady;

    /**
     * This flag guards initializeOnce. When remote config asks for a reset on background,
     * enableBackground clears it, so the next attach runs setup again.
     */
    private static boolean started = false;
    /**
     * One shared instance lets removeCallback in attachActivity remove the same object that
     * enableBackground added with addCallback.
     */
    private static final PairCallback backgroundListener = new LogForwarder();
    /**
     * enableBackground sets this to false on a configured reset. Nothing in this class sets it to
     * true.
     */
    static boolean sessionReset;
    private static final long TIMEOUT_MS = 5000;

    private static String logTag;

    static String getLogTag() {
        return logTag;
    }

    /**
     * A new PriorityRefreshListener is added when either remote flag is on. This is called only
     * from initializeOnce, so it runs once per setup cycle, and each reset cycle adds another
     * listener.
     */
    private static void registerListenerIfNeeded() {
        if (RemoteConfig.isListenerEnabled() || RemoteConfig.isListenerForced())
            AppEnvironment.registerListener(new PriorityRefreshListener());
    }

    /**
     * Three checks run in turn: connection available, loader not blocked, connection ready. The
     * first one that fails logs a message and ends the call. Only when all three pass is a value
     * recorded through hardwareEff.importGuar.
     */
    public static void checkAndStart(Context ctx) {
        if (ConnectionManager.isAvailable()) {
            Logger.logDebug(logTag, StringDecoder.decodeFirst(new byte[] {}, (byte) -83, new byte[] {}));
            if (!BaseAdLoader.isBlocked()) {
                if (ConnectionManager.isReady()) {
                    String pathKey;

                    // The orientation decides which decoded key is recorded as the second
                    // argument.
                    if (OrientationManager.isLandscape()) {
                        pathKey = StringDecoder.decodeFirst(new byte[] {}, (byte) -83, new byte[] {});
                    } else {
                        pathKey = StringDecoder.decodeFirst(new byte[] {}, (byte) -83, new byte[] {});
                    }

                    hardwareEff.importGuar(StringDecoder.decodeFirst(new byte[] {}, (byte) -83, new byte[] {}), pathKey);

                    // A pending start takes priority. Only when none is pending does the code
                    // record an empty value and fall back to relaunch.
                    if (ConnectionManager.hasPendingStart()) {
                        Logger.logDebug(logTag, StringDecoder.decodeThird(new byte[] {}, new byte[] {}, (byte) -83));
                        ConnectionManager.startPending();
                    } else {
                        hardwareEff.importGuar(StringDecoder.decodeThird(new byte[] {}, new byte[] {}, (byte) -83), "");
                        Logger.logDebug(logTag, StringDecoder.decodeFirst(new byte[] {}, (byte) -83, new byte[] {}));
                        relaunch(ctx);
                    }
                } else {
                    Logger.logWarn(logTag, StringDecoder.decodeSecond((byte) -83, new byte[] {}, new byte[] {}));
                }
            } else {
                Logger.logWarn(logTag, StringDecoder.decodeFirst(new byte[] {}, (byte) -83, new byte[] {}));
            }
        } else {
            Logger.logDebug(logTag, StringDecoder.decodeThird(new byte[] {}, new byte[] {}, (byte) -83));
        }
    }

    /**
     * The SDK is set up again only when the config value, or its default if no override is set,
     * equals the expected decoded string. Otherwise the call does nothing.
     */
    public static void relaunch(Context ctx) {
        String varFlag = RemoteConfig.getOverrideOrDefault(StringDecoder.decodeThird(new byte[] {}, new byte[] {}, (byte) -83), StringDecoder.decodeThird(new byte[] {}, new byte[] {}, (byte) -83));
        if (StringDecoder.decodeThird(new byte[] {}, new byte[] {}, (byte) -83).equals(varFlag)) {
            Logger.logDebug(logTag, StringDecoder.decodeFirst(new byte[] {}, (byte) -83, new byte[] {}));
            AdManager placer = quaPaneDead.getBusPlacer();
            placer.initSdk(ctx, true, true);
        }
    }

    public static void attachActivity(@NonNull Activity activity) {
        if (activity == null) {
            throw new NullPointerException(StringDecoder.decodeFirst(new byte[] {}, (byte) -83, new byte[] {}));
        }
        AppEnvironment.removeCallback(backgroundListener);
        currentActivity = activity;
        Logger.logDebug(logTag, StringDecoder.decodeThird(new byte[] {}, new byte[] {}, (byte) -83) + currentActivity);
        initializeOnce();
        reloadSessions();
        Logger.logDebug(StringDecoder.decodeSecond((byte) -83, new byte[] {}, new byte[] {}), StringDecoder.decodeFirst(new byte[] {}, (byte) -83, new byte[] {}));
        ReadyListenerHolder.setListener(new BusReadyListener());
        // Each loader just loaded by reloadSessions is told that the activity is attached.
        if (placementsByName != null) {
            Logger.logDebug(logTag, StringDecoder.decodeSecond((byte) -83, new byte[] {}, new byte[] {}));
            for (BaseAdLoader adLoader : placementsByName.values()) {
                adLoader.onAttach();
            }
        } else {
            Logger.logDebug(logTag, StringDecoder.decodeThird(new byte[] {}, new byte[] {}, (byte) -83));
        }
        // showIfAllowed runs on every attach. The steps after the early return run only once the
        // app has been in the background.
        showIfAllowed(activity);
        if (!backgroundReady) return;
        butQueue.refreshAll();

        WaterfallLoader.runPendingCleanups();
        Logger.logDebug(StringDecoder.decodeSecond((byte) -83, new byte[] {}, new byte[] {}), StringDecoder.decodeSecond((byte) -83, new byte[] {}, new byte[] {}));
        RetriedPlacement.shutdownPlacement();
    }

    /**
     * The loader is prepared and handed to butQueue before the settings are applied to
     * currentActivity in a fixed order. If attachActivity has not yet set currentActivity, each
     * apply call gets whatever that field holds.
     */
    public static void applySettings(BaseAdLoader l) {
        Logger.logDebug(logTag, StringDecoder.decodeSecond((byte) -83, new byte[] {}, new byte[] {}));
        l.prepare();
        showIfAllowed(currentActivity);
        butQueue.checkedEnclosingPseudo(l);
        l.applyLayout(currentActivity);
        l.applyTheme(currentActivity);
        l.applyOrientation(currentActivity);
        l.applyVisibility(currentActivity);
        l.applyPosition(currentActivity);
        l.applySize(currentActivity);
        l.applyCallbacks(currentActivity);
        l.applyTimeouts(currentActivity);
        l.applyTargeting(currentActivity);
        l.applyConsent(currentActivity);
        l.applyAudio(currentActivity);
        l.applyFrequency(currentActivity);
    }

    /**
     * The map is cleared before it is refilled. If loadPlacements throws, the error is logged and
     * the map stays empty until the next attach.
     */
    private static void reloadSessions() {
        placementsByName.clear();
        try {
            placementsByName.putAll(PlacementRegistry.loadPlacements(currentActivity));
            butQueue.appStaConstraint();
        } catch (Exception e) {
            Logger.logError(StringDecoder.decodeSecond((byte) -83, new byte[] {}, new byte[] {}), e.getMessage());
        }
    }

    /**
     * Setup and listener registration run once for each reset cycle. started is set before
     * initialize, so a call made again during setup returns early.
     */
    public static void initializeOnce() {
        if (started) return;
        started = true;
        Logger.logDebug(StringDecoder.decodeSecond((byte) -83, new byte[] {}, new byte[] {}), StringDecoder.decodeThird(new byte[] {}, new byte[] {}, (byte) -83));
        initialize();
        registerListenerIfNeeded();
    }

    /**
     * Readiness and the count are logged, then enqueued as a ReadyStateTask instead of being
     * applied at once.
     */
    @SuppressLint("NamingConventionWarning")
    public static void hookCom(boolean ready, int maxCount) {
        Logger.logDebug(logTag, StringDecoder.decodeSecond((byte) -83, new byte[] {}, new byte[] {}) + ready + StringDecoder.decodeThird(new byte[] {}, new byte[] {}, (byte) -83) + maxCount);
        enqueue(new ReadyStateTask(ready, maxCount));
    }

    @SuppressLint("NamingConventionWarning")
    public static void interactsStack(String placementName, int priority) {
        enqueue(new PriorityTask(placementName, priority));
    }

    /**
     * With reset-on-background on, both flags are cleared so the next attach starts a fresh setup.
     * The listener is added last, after backgroundReady is set.
     */
    public static void enableBackground() {
        if (RemoteConfig.isResetOnBackground()) {
            sessionReset = false;
            started = false;
        }
        updateRequestCount();
        butQueue.backgroundFramework();
        WaterfallLoader.backgroundFramework();
        RetriedPlacement.onBackground();
        backgroundReady = true;
        AppEnvironment.addCallback(backgroundListener);
    }

    @SuppressLint("NamingConventionWarning")
    public static void placMac() {
        enqueue(new ClearPrioritiesTask());
    }

    /**
     * isForeground is cleared before the loaders are notified, so any loader that reads it during
     * the callback sees the app as not in the foreground.
     */
    public static void pauseAll() {
        updateRequestCount();
        Logger.logDebug(logTag, StringDecoder.decodeThird(new byte[] {}, new byte[] {}, (byte) -83) + currentActivity);
        isForeground = false;
        for (BaseAdLoader adLoader : placementsByName.values()) {
            adLoader.onAdResumed();
        }
    }

    public static void resumeAll() {
        Logger.logDebug(logTag, StringDecoder.decodeSecond((byte) -83, new byte[] {}, new byte[] {}) + currentActivity);
        for (BaseAdLoader adLoader : placementsByName.values()) {
            adLoader.refresh();
        }
    }

    public static void destroyAll() {
        Logger.logDebug(logTag, StringDecoder.decodeFirst(new byte[] {}, (byte) -83, new byte[] {}) + currentActivity);
        for (BaseAdLoader adLoader : placementsByName.values()) {
            adLoader.onAdExpired();
        }
    }

    /**
     * isForeground is set to true before preloading, so loaders see the foreground state while
     * they preload.
     */
    public static void activateAll() {
        Logger.logDebug(logTag, StringDecoder.decodeThird(new byte[] {}, new byte[] {}, (byte) -83) + currentActivity);
        isForeground = true;
        for (BaseAdLoader adLoader : placementsByName.values()) {
            adLoader.preload();
        }
    }

    // Enables loaders with a positive position and marks the one with the lowest position as shown.
    static void selectBestCandidate(Map<String, Integer> candidates) {
        // A null or empty map only logs a message and changes nothing.
        if (candidates == null || candidates.size() == 0) {
            Logger.logDebug(logTag, StringDecoder.decodeSecond((byte) -83, new byte[] {}, new byte[] {}));
        } else {
            // Example with keys visited in the order a=3, b=1, c=0. a is enabled and shown, and
            // leastPos becomes 3. b has 1, which is less than 3, so a is unmarked and b is shown.
            // c has 0, so it is disabled.
            int leastPos = Integer.MAX_VALUE;
            BaseAdLoader selected = null;
            for (String key : candidates.keySet()) {
                int pos = candidates.get(key);

                BaseAdLoader adLoader = null;
                try {
                    // Each key and position is recorded, including keys with no loader and
                    // positions that are zero or negative.
                    if (statsStore != null) {
                        statsStore.recordItem(key, pos);
                    }
                    adLoader = placementsByName.get(key);
                    if (adLoader != null) {
                        if (pos > 0) {
                            Logger.logDebug(logTag, StringDecoder.decodeSecond((byte) -83, new byte[] {}, new byte[] {}) + adLoader.getAdKey());
                            // Settings are applied only when a loader moves from disabled to
                            // enabled. A loader that is already enabled keeps its current
                            // settings.
                            if (!adLoader.isEngineEnabled()) {
                                adLoader.setEngineEnabled(true);
                                applySettings(adLoader);
                            }
                            // The comparison is strict, so on a tie the loader seen first in the
                            // map's iteration order stays shown.
                            if (pos < leastPos) {
                                if (selected != null) {
                                    selected.markShown(false);
                                }
                                adLoader.markShown(true);
                                selected = adLoader;
                                leastPos = pos;
                                Logger.logDebug(logTag, StringDecoder.decodeSecond((byte) -83, new byte[] {}, new byte[] {}) + adLoader.getAdKey());
                            }
                        } else {
                            Logger.logDebug(logTag, StringDecoder.decodeSecond((byte) -83, new byte[] {}, new byte[] {}) + adLoader.getAdKey());
                            adLoader.setEngineEnabled(false);
                        }
                    }
                } catch (Exception e) {
                    // A failure for one key is logged and the loop moves on to the rest.
                    Logger.logError(logTag, e.getMessage());
                }
            }
        }
    }

    public static void deactivateAll() {
        // Every loader in the map is disabled at once, with no stats cleared.
        for (BaseAdLoader adLoader : placementsByName.values()) {
            adLoader.setEngineEnabled(false);
        }
    }

    /**
     * The stats are cleared and all loaders disabled only when the queued task runs, not when this
     * method is called.
     */
    static void scheduleDeactivateAll() {
        enqueue(new Runnable() {
            @Override
            public void run() {
                if (statsStore != null) {
                    statsStore.clearAll();
                }
                deactivateAll();
            }
        });
    }
}
