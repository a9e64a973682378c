/*
 * Picks and starts ad placements held in the shared PlacementRegistry, and gates showing on two
 * time windows. Placements are started either one at a time, following the resolved mode, or by
 * scoring every candidate task through BestPlacementFinder. The start and scheduling entry points
 * first check PlacementRegistry.isBeforeStart(), then post their work to the main thread with
 * runOnMain, so the placement loops run there rather than on the caller's thread. Static fields
 * hold the two delays, the pending-work flags read by runPendingCleanups, and the first-run flag
 * read after a successful pick. The readiness checks all lock on the class object, so they do not
 * interleave with each other.
 */
package sdk.ads.placement;

import crypto.StringDecoder;

import android.annotation.SuppressLint;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.lorneMex.syntaxButtons.UsageTracker;
import app.lorneMex.syntaxButtons.hardwareEff;
import evraTix.immBlockPl.crypto.Logger;
import evraTix.stlDiskCo.rankSynCompatible.remoteconfig.RemoteConfig;

import app.ads.loader.AdStats;
import app.ads.loader.BaseAdLoader;

/**
 * Every field and method here is static, so all callers share one set of delays, flags and
 * counters.
 */
public class WaterfallLoader extends StringHolder {

    /**
     * Divisor used only to turn millisecond amounts into whole seconds for log output; integer
     * division drops the remainder, so 2,500 ms logs as 2.
     */
    private static final long millisPerSecond = 1000L;
    /**
     * Tag passed to the log calls in this class, except the two in isDelayElapsed, which compute
     * their own tag argument.
     */
    private static String logTag = StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 96);
    /**
     * Whether {@link #runAppInit()} should be called on {@link #runPendingCleanups()}.
     */
    public static boolean appInitPending = false;
    /**
     * Whether {@link #scheduleTeardown()} should be called on {@link #runPendingCleanups()}.
     */
    public static boolean netDestroyPending = false;
    /**
     * Read in buildAndRunTasks after a successful pick: while it is true, the ad session is not
     * cleared; destroyPlacements can set it back to true.
     */
    static Boolean isFirstRun = true;
    /**
     * Set once {@link AppInitRunnable} has bound the placements to the host.
     */
    static boolean initDone;
    static boolean checkedEnclosingPending;
    /**
     * Delay in milliseconds, counted from {@link BaseAdLoader#lastShowTimeMillis}.
     */
    private static long delayMillis = 0L;
    /**
     * Delay in milliseconds, counted from {@link BaseAdLoader#resumeTime}.
     */
    private static long flagDelayMillis = 0L;

    private static void placeholder() {
    }

    /**
     * Starts loading on at most one placement. When the registry is not in its before-start state,
     * the host fallback runs at once and nothing is posted. Otherwise, in modes other than
     * PRIORITY_LIST and WATERFALL, the first loaded placement in the registry map's iteration
     * order is started. In those two modes, the registry's pending list is walked in order, and
     * the first entry whose loader is loaded and enabled is started and has a hit counted.
     */
    @SuppressLint("NamingConventionWarning")
    public static void tryStartSession() {
        // This log comes before the start-state check, so it is written on every call.
        Logger.logWarn(logTag, StringDecoder.decodeKeyed(new byte[]{}, (byte) 96, new byte[]{}));
        if (!PlacementRegistry.isBeforeStart()) {
            Logger.logWarn(logTag, StringDecoder.decodeKeyed(new byte[]{}, (byte) 96, new byte[]{}));

            // The fallback is optional; a null result skips it, and the method still returns
            // without posting anything.
            if (BaseAdLoader.getHostFallback() != null) {
                BaseAdLoader.getHostFallback().run();
            }
            return;
        }
        // The placement choice runs on the main thread via runOnMain, so this method returns
        // before any loader is started.
        PlacementRegistry.runOnMain(new Runnable() {
            @Override
            public void run() {
                // Any mode other than the two ordered ones walks the registry map directly, so the
                // attempt order is whatever order that map yields.
                if (PlacementRegistry.resolveMode() != BusState.PRIORITY_LIST
                        && PlacementRegistry.resolveMode() != BusState.WATERFALL) {
                    for (BaseAdLoader b : PlacementRegistry.placementsByName.values()) {
                        if (b.isLoaded()) {
                            Logger.logWarn(getLogTag(), StringDecoder.decodeKeyed(new byte[]{}, (byte) 84, new byte[]{}) + b.getAdKey());
                            // Only the first loaded placement is started; the return below also
                            // skips the host fallback, which runs only when no placement was
                            // started.
                            b.startLoading();
                            PlacementRegistry.incrementRequestCount();
                            hardwareEff.importGuar(StringDecoder.decodeTail((byte) 84, new byte[]{}, new byte[]{}), b.getAdKey() + StringDecoder.decodeTail((byte) 84, new byte[]{}, new byte[]{}) + BaseAdLoader.logPrefix3);
                            // End once one placement is started
                            return;
                        }
                    }
                } else {
                    // The pending list sets the attempt order; an entry whose name has no loader
                    // in the map fails the null check and is skipped.
                    ArrayList<AdStats> pendingOrder = PlacementRegistry.getPendingPlacements();
                    for (int i = 0; i < pendingOrder.size(); i++) {
                        AdStats placementStats = pendingOrder.get(i);
                        Logger.logWarn(getLogTag(), StringDecoder.decodeKeyed(new byte[]{}, (byte) 84, new byte[]{}) + placementStats.getName());
                        try {
                            BaseAdLoader b = PlacementRegistry.placementsByName.get(placementStats.getName());
                            if (b!=null && b.isLoaded() && b.isEnabled()) {
                                Logger.logWarn(getLogTag(), StringDecoder.decodeKeyed(new byte[]{}, (byte) 84, new byte[]{}) + placementStats.getName());
                                hardwareEff.importGuar(StringDecoder.decodeTail((byte) 84, new byte[]{}, new byte[]{}),
                                        b.getAdKey() + StringDecoder.decodeTail((byte) 84, new byte[]{}, new byte[]{}) + BaseAdLoader.bodyText);

                                // Logging and importGuar run before startLoading; if startLoading
                                // throws, the catch logs it, the loop tries the next entry, and no
                                // hit or request is counted for this one.
                                b.startLoading();
                                // The hit is counted on the AdStats entry from the pending list,
                                // not on the loader.
                                placementStats.incrementHits();
                                PlacementRegistry.incrementRequestCount();
                                // End once one placement is started
                                return;


                            }
                        } catch (Exception e) {
                            // An exception from one entry is logged and the loop goes on, so one
                            // failing loader does not stop later entries from being tried.
                            Logger.logError(getLogTag(), e.getMessage());
                        }
                    }
                    // An empty pending list returns without the host fallback, while a non-empty
                    // list where no entry qualified falls through to it. Example: two entries,
                    // neither loaded, so the loop ends and the fallback runs; zero entries, so
                    // nothing runs.
                    if (pendingOrder.size() == 0) {
                        // End if there are no pending placements
                        return;
                    }
                }
                // Reached only when no placement was started: in the unordered modes when none was
                // loaded, in the ordered modes when the pending list was non-empty but no entry
                // qualified.
                if (BaseAdLoader.getHostFallback() != null) {
                    BaseAdLoader.getHostFallback().run();
                }
            }
        });
    }

    /**
     * Check whether the flag delay has passed since {@link BaseAdLoader#resumeTime}.
     *
     * @return Whether the delay is enough.
     */
    public static boolean isFlagWindowOpen() {
        // The clock is read once, so the check and both logged durations use the same instant.
        final long currentTime = System.currentTimeMillis();
        // The window opens at resumeTime plus flagDelayMillis. Example: resumeTime 10,000, delay
        // 5,000, now 12,000 gives 12,000 < 15,000, so the result is false and the log shows 5 s
        // configured and 3 s left; at now 15,000 the check passes. With the default delay of 0,
        // the window is open as soon as the clock reaches resumeTime.
        if (currentTime < BaseAdLoader.resumeTime + flagDelayMillis) {
            Logger.logError(logTag, String.format(StringDecoder.decodeKeyed(new byte[]{}, (byte) 96, new byte[]{}), flagDelayMillis));
            Logger.logWarn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 96) + flagDelayMillis / millisPerSecond + StringDecoder.decodeTail((byte) 96, new byte[]{}, new byte[]{}) +
                    (BaseAdLoader.resumeTime + flagDelayMillis - currentTime) / millisPerSecond + StringDecoder.decodeTail((byte) 96, new byte[]{}, new byte[]{}));
            return false;
        }
        // On success, the logged elapsed figure is how far the clock is past the end of the
        // window, in whole seconds.
        Logger.logWarn(logTag, StringDecoder.decodeTail((byte) 96, new byte[]{}, new byte[]{}) + flagDelayMillis / millisPerSecond + StringDecoder.decodeKeyed(new byte[]{}, (byte) 96, new byte[]{}) +
                (currentTime - BaseAdLoader.resumeTime - flagDelayMillis) / millisPerSecond + StringDecoder.decodeKeyed(new byte[]{}, (byte) 96, new byte[]{}));
        return true;
    }

    /**
     * Package-level accessor used by the anonymous runnables and tasks in this class for their log
     * calls.
     */
    static String getLogTag() {
        return logTag;
    }

    /**
     * Returns true for the first placement that is loaded and either enabled or seen while the
     * mode is SHOW_ALL; returns false when the registry is empty or no placement matches. Locks on
     * the class object, the same monitor used by hasAnyActiveSession and the static synchronized
     * isAdReady.
     */
    public static boolean hasReadySession() {

        synchronized (WaterfallLoader.class) {
            Iterator<BaseAdLoader> iterator = PlacementRegistry.placementsByName.values().iterator();

            BaseAdLoader b;
            // The do-while keeps going while the current loader fails the test. Since && binds
            // tighter than ||, the loop condition reads: not loaded, or (not enabled and mode is
            // not SHOW_ALL). Example: a loaded but disabled loader counts as ready in SHOW_ALL and
            // is skipped in any other mode; resolveMode() is only asked for loaded, disabled
            // loaders.
            do {
                if (!iterator.hasNext()) {
                    return false;
                }

                b = iterator.next();

            } while (!b.isLoaded() || !b.isEnabled() && PlacementRegistry.resolveMode() != BusState.SHOW_ALL);

            return true;
        }
    }


    /**
     * Destroys all placements and, if configured, resets the state of this class.
     */
    @SuppressLint({"NamingConventionWarning"})
    public static void destroyPlacements() {
        Logger.logWarn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 96));
        // Each loader in the registry is destroyed; this method leaves the map itself untouched.
        for (BaseAdLoader b : PlacementRegistry.placementsByName.values()) {
            b.destroyAd();
        }
        // Only the delays, the pending flags and the first-run flag are reset; initDone is not
        // touched here, so backgroundFramework still sees its old value afterwards.
        if (RemoteConfig.isResetOnDestroyEnabled()) {
            appInitPending = false;
            netDestroyPending = false;
            isFirstRun = true;
            delayMillis = 0L;
            flagDelayMillis = 0L;
        }
    }

    /**
     * The host went to the background: bind the placements again when it is attached.
     */
    public static void backgroundFramework() {
        // Copies initDone, so runPendingCleanups rebinds only when AppInitRunnable had finished
        // before; if init never completed, the flag becomes false and no rebind is queued.
        appInitPending = initDone;
    }

    /**
     * Posts AppInitRunnable to the main thread and returns at once; unlike the start methods, it
     * does not check isBeforeStart first.
     */
    @SuppressLint({"NamingConventionWarning"})
    public static void runAppInit() {
        PlacementRegistry.runOnMain(new AppInitRunnable());
    }


    /**
     * Lets each placement call refreshCounters, then checks seven counters against the one limit
     * from getIntSetting5. Each counter at or above the limit is zeroed, has its paired flag
     * cleared and gets its paired restart call; counters below the limit are left as they are.
     * Example: with limit 3, click count 3 and failure count 1, only the click group resets.
     */
    private static void resetExpiredCounters() {
        // For each placement, reset every counter that reached the configured limit
        for (BaseAdLoader b : PlacementRegistry.placementsByName.values()) {
            b.refreshCounters();
            // A limit of 0 or below makes every non-negative counter match, so every group resets
            // on each call.
            if (b.getClickCount() >= RemoteConfig.getIntSetting5()) {
                Logger.logVerbose(logTag, b.getAdKey() + StringDecoder.decodeKeyed(new byte[]{}, (byte) 96, new byte[]{}));
                b.setClickCount(0);
                b.setClicked(false);
                b.resetClickState();
            }
            if (b.getErrorCode() >= RemoteConfig.getIntSetting5()) {
                Logger.logVerbose(logTag, b.getAdKey() + StringDecoder.decodeKeyed(new byte[]{}, (byte) 96, new byte[]{}));
                b.setErrorCode(0);
                b.setEnabled2(false);
                b.retryBannerLoad();
            }
            if (b.getFailureCount() >= RemoteConfig.getIntSetting5()) {
                Logger.logVerbose(logTag, b.getAdKey() + StringDecoder.decodeKeyed(new byte[]{}, (byte) 96, new byte[]{}));
                b.setFailureCount(0);
                b.setEnabled4(false);
                b.resetStage();
            }
            if (b.getFailCount() >= RemoteConfig.getIntSetting5()) {
                Logger.logVerbose(logTag, b.getAdKey() + StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 96));
                b.setFailCount(0);
                b.setMuted2(false);
                b.scheduleRetry();
            }
            if (b.getAttemptCount() >= RemoteConfig.getIntSetting5()) {
                Logger.logVerbose(logTag, b.getAdKey() + StringDecoder.decodeTail((byte) 96, new byte[]{}, new byte[]{}));
                b.setAttemptCount(0);
                b.setVisible3(false);
                b.retryLoad();
            }
            if (b.getExpiryCount() >= RemoteConfig.getIntSetting5()) {
                Logger.logVerbose(logTag, b.getAdKey() + StringDecoder.decodeKeyed(new byte[]{}, (byte) 96, new byte[]{}));
                b.setExpiryCount(0);
                b.setClickable(false);
                b.finish();
            }
            if (b.getAdState() >= RemoteConfig.getIntSetting5()) {
                Logger.logVerbose(logTag, b.getAdKey() + StringDecoder.decodeKeyed(new byte[]{}, (byte) 96, new byte[]{}));
                b.setLoadState(0);
                b.setAutoReload(false);
                b.retryInterstitialLoad();
            }
        }
    }

    /**
     * Set the delay used by {@link #isFlagWindowOpen()}.
     *
     * @param seconds Integer value in seconds
     */
    @SuppressLint({"NamingConventionWarning"})
    public static void setFlagDelay(final int seconds) {
        Logger.logWarn(logTag, StringDecoder.decodeTail((byte) 96, new byte[]{}, new byte[]{}) + seconds);
        // The new value takes effect only once the main thread runs this task; a window check made
        // before then still uses the old delay.
        PlacementRegistry.runOnMain(new Runnable() {
            @Override
            public void run() {
                // The product is computed in int and then widened to long. Example: 5 becomes
                // 5,000 ms; a negative value moves the window's opening before resumeTime.
                flagDelayMillis = seconds * 1000;
            }
        });
    }

    /**
     * Set the delay used by {@link #isDelayElapsed()}.
     *
     * @param seconds Integer value in seconds
     */
    @SuppressLint({"NamingConventionWarning"})
    public static void setDelaySeconds(final int seconds) {
        Logger.logWarn(logTag, StringDecoder.decodeKeyed(new byte[]{}, (byte) 96, new byte[]{}) + seconds);
        // As with setFlagDelay, the delay changes only when the main thread runs this task, not on
        // return.
        PlacementRegistry.runOnMain(new Runnable() {
            @Override
            public void run() {
                delayMillis = seconds * 1000;
                // The first time a delay is set before any show, the delay clock starts from now.
                // Any positive number of seconds passes the 290 test, since it gives at least
                // 1,000 ms; 0 or less leaves the clock alone. Example: seconds 30 with adShown
                // false sets lastShowTimeMillis to now, so isDelayElapsed stays false for 30 s.
                if (delayMillis >= 290 && !BaseAdLoader.adShown) {
                    BaseAdLoader.lastShowTimeMillis = System.currentTimeMillis();
                    BaseAdLoader.adShown = true;
                }
            }
        });
    }

    /**
     * Posts a task that calls scheduleWithDefaults(true, false); scheduleSession then posts again,
     * so the isBeforeStart check runs on the main thread and PlacementRunnable is queued from
     * there.
     */
    public static void startWithRefresh() {
        Logger.logWarn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 96));
        PlacementRegistry.runOnMain(new Runnable() {
            @Override
            public void run() {
                scheduleWithDefaults(true, false);
            }
        });
    }

    @SuppressLint({"NamingConventionWarning"})
    public static void reloadAfterReset() {
        // Only the usage record is posted; the scheduling call below runs right away on the
        // calling thread, with forceRefresh false and applyDelay true.
        PlacementRegistry.runOnMain(new Runnable() {
            @Override
            public void run() {
                UsageTracker.getInstance().recordShare();
            }
        });
        scheduleWithDefaults(false, true);
    }

    /**
     * Check whether the SDK state and the delay allow an ad and whether one is ready.
     *
     * @return true if an ad is ready, false otherwise.
     */
    public static synchronized boolean isAdReady() {
        Logger.logWarn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 96));
        // The checks run in order: start state, then show delay, then the placement scan; the
        // first failing check returns false without running the later ones.
        if (!PlacementRegistry.isBeforeStart()) {
            Logger.logWarn(logTag, StringDecoder.decodeKeyed(new byte[]{}, (byte) 96, new byte[]{}));
            return false;
        }
        if (!isDelayElapsed()) {
            Logger.logWarn(logTag, StringDecoder.decodeKeyed(new byte[]{}, (byte) 96, new byte[]{}));
            return false;
        }
        // hasAnyActiveSession takes the class monitor that this static synchronized method already
        // holds; Java monitors are re-entrant, so the nested lock does not block.
        boolean result = hasAnyActiveSession();
        Logger.logWarn(logTag, StringDecoder.decodeKeyed(new byte[]{}, (byte) 96, new byte[]{}) + result);
        return result;
    }

    /**
     * Runs the calls flagged by {@link #appInitPending} and {@link #netDestroyPending}.
     */
    public static void runPendingCleanups() {
        Logger.logWarn(logTag, StringDecoder.decodeTail((byte) 96, new byte[]{}, new byte[]{}));

        // The flags are read but not cleared here, so a second call repeats both actions unless
        // something else resets them. Init is posted before the teardown, and the teardown is
        // queued with a one-second delay.
        if (appInitPending) {
            runAppInit();
        }
        if (netDestroyPending) {
            scheduleTeardown();
        }
    }

    /**
     * forceRefresh, restart and applyDelay go unchanged to PlacementRunnable. Nothing is posted
     * when the registry is not in its before-start state, and unlike the tryStart methods, no
     * fallback runs.
     */
    public static void scheduleSession(boolean forceRefresh, boolean restart, final boolean applyDelay) {
        Logger.logWarn(logTag, StringDecoder.decodeTail((byte) 96, new byte[]{}, new byte[]{}));
        if (!PlacementRegistry.isBeforeStart()) {
            Logger.logWarn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 96));
            return;
        }
        PlacementRegistry.runOnMain(new PlacementRunnable(forceRefresh, restart, applyDelay));
    }

    /**
     * Same as {@link #scheduleSession(boolean, boolean, boolean)} with restart set to false.
     */
    public static void scheduleWithDefaults(boolean forceRefresh, boolean applyDelay) {
        scheduleSession(forceRefresh, false, applyDelay);
    }


    /**
     * Only logs and posts; no isBeforeStart check is made before the teardown is queued.
     */
    @SuppressLint({"NamingConventionWarning"})
    public static void scheduleTeardown() {
        Logger.logWarn(logTag, StringDecoder.decodeKeyed(new byte[]{}, (byte) 96, new byte[]{}));
        // Run the teardown one second later
        PlacementRegistry.runOnMain(new SessionTeardownRunnable(), 1000L);
    }

    public static void markResume() {
        Logger.logWarn(logTag, StringDecoder.decodeKeyed(new byte[]{}, (byte) 96, new byte[]{}));
        BaseAdLoader.markResume();
    }

    /**
     * Only writes a log entry; no state changes.
     */
    @SuppressLint({"NamingConventionWarning"})
    public static void logState() {
        Logger.logWarn(logTag, StringDecoder.decodeKeyed(new byte[]{}, (byte) 96, new byte[]{}));
    }

    /**
     * Builds a list of candidate tasks from remote config, each pairing a scoring function with
     * the action to run on the chosen loader, and hands the array to BestPlacementFinder.pickBest.
     * Returns false when pickBest reports no pick. On a pick, it counts one request and, unless
     * isFirstRun is still true, clears the ad session. In the tasks defined here, forceRefresh
     * decides whether the chosen loader's key is recorded with RetriedPlacement.
     */
    static boolean buildAndRunTasks(boolean forceRefresh) {
        List<ActionHolder> tasks = new ArrayList<>();
        // Both factors are read once and captured by the scoring functions, so every score in this
        // call uses the same values.
        final float bannerPrice = RemoteConfig.getFloatSetting18();
        final float mrecPrice = RemoteConfig.getFloatSetting30();
        Logger.logWarn(logTag, StringDecoder.decodeKeyed(new byte[]{}, (byte) 96, new byte[]{}) + mrecPrice);
        Logger.logWarn(logTag, StringDecoder.decodeKeyed(new byte[]{}, (byte) 96, new byte[]{}) + bannerPrice);

        // This task is added on every call, always first in the list; setting 63 only chooses
        // between the weight-based and the price-based pair of scorer and action.
        ActionHolder interstitialTask = new ActionHolder();
        if (RemoteConfig.getBooleanSetting63()) {
            interstitialTask.name = StringDecoder.decodeKeyed(new byte[]{}, (byte) 96, new byte[]{});
            interstitialTask.transform = new WeightScore();
            interstitialTask.action = new ViewAttachAction(forceRefresh);
        } else {
            interstitialTask.name = StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 96);
            interstitialTask.transform = new PriceScore();
            interstitialTask.action = new ViewResetAction(forceRefresh);
        }
        tasks.add(interstitialTask);

        // Added only when setting 62 is on, right after the first task.
        if (RemoteConfig.getBooleanSetting62()) {
            ActionHolder rewardedTask = new ActionHolder();
            rewardedTask.name = StringDecoder.decodeTail((byte) 96, new byte[]{}, new byte[]{});
            rewardedTask.transform = new ScaledPriceScore(bannerPrice);
            rewardedTask.action = new ResetSessionConsumer(forceRefresh);
            tasks.add(rewardedTask);
        }

        // Setting 62 is read again: the banner task depends on it, and the three slot tasks below
        // depend on it together with setting 8.
        final boolean bannerEnabled = RemoteConfig.getBooleanSetting62() ;
        if (bannerEnabled) {
            ActionHolder bannerTask = new ActionHolder();
            bannerTask.name =  StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 96);
            bannerTask.transform = new ScaledWeightScore(mrecPrice);
            bannerTask.action = new TopContainerAttachAction(forceRefresh);
            // When banners are disabled, the task is built but not added, so it cannot be picked.
            if (!BaseAdLoader.bannerDisabled) {
                tasks.add(bannerTask);
            } else {
                Logger.logWarn(logTag, StringDecoder.decodeKeyed(new byte[]{}, (byte) 96, new byte[]{}));
            }
        }
        final boolean mrecEnabled = bannerEnabled
                && RemoteConfig.getBooleanSetting8();


        // Task for slot 2
        if (mrecEnabled) {
            ActionHolder mrecTask = new ActionHolder();
            mrecTask.name = StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 96);
            // Score and ratio both start from sortQueue(2), and only the score is scaled. Example:
            // sortQueue 4 with factor 0.5 gives score 2.0 and ratio 4; sortQueue -1 keeps score
            // -1, because negative values are left unscaled.
            mrecTask.transform = new DefaultRouteFunction() {
                @Override
                public RouteScore apply(BaseAdLoader b) {
                    RouteScore range = new RouteScore();
                    range.setScore(b.sortQueue(2));
                    range.setRatio(b.sortQueue(2));
                    if (b.sortQueue(2) < 0) {
                        range.setScore(b.sortQueue(2));
                    } else {
                        // Scale non-negative values by the configured factor
                        range.setScore(b.sortQueue(2) * mrecPrice);
                    }
                    return range;
                }
            };
            // Attaches a full-size view for slot 2 to the top container, then requests the ad from
            // the current activity with the same -1001 and slot arguments, and finally sets
            // BaseAdLoader.acquired.
            mrecTask.action = new NoOpLoaderConsumer() {
                @Override
                public void accept(BaseAdLoader b) {
                    Logger.logWarn(getLogTag(), b.getAdKey() + StringDecoder.decodeTail((byte) 85, new byte[]{}, new byte[]{}));
                    b.addPageView(BaseAdLoader.getTopContainer(), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT), -1001, 2);
                    b.requestAd(PlacementRegistry.currentActivity, -1001, 2, null);
                    if (forceRefresh) {
                        RetriedPlacement.recordRetry(b.getAdKey());
                    }
                    BaseAdLoader.acquired = true;
                }
            };
            // Like the banner task, this slot task is built even when banners are disabled but is
            // then left out of the list.
            if (!BaseAdLoader.bannerDisabled) {
                tasks.add(mrecTask);
            } else {
                Logger.logWarn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 96));
            }
        }
        // Task for slot 7
        if (mrecEnabled) {
            ActionHolder largeProductPhotoTask = new ActionHolder();
            largeProductPhotoTask.name = StringDecoder.decodeKeyed(new byte[]{}, (byte) 96, new byte[]{});
            // Same scoring rule as slot 2, read from sortQueue(7).
            largeProductPhotoTask.transform = new DefaultRouteFunction() {
                @Override
                public RouteScore apply(BaseAdLoader b) {
                    RouteScore range = new RouteScore();
                    range.setScore(b.sortQueue(7));
                    range.setRatio(b.sortQueue(7));
                    if (b.sortQueue(7) < 0) {
                        range.setScore(b.sortQueue(7));
                    } else {
                        range.setScore(b.sortQueue(7) * mrecPrice);
                    }
                    return range;
                }
            };
            // Same action as slot 2, with 7 as the slot in both the view and the request.
            largeProductPhotoTask.action = new NoOpLoaderConsumer() {
                @Override
                public void accept(BaseAdLoader b) {
                    Logger.logWarn(getLogTag(), b.getAdKey() + StringDecoder.decodeTail((byte) 85, new byte[]{}, new byte[]{}));
                    b.addPageView(BaseAdLoader.getTopContainer(), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT), -1001, 7);
                    b.requestAd(PlacementRegistry.currentActivity, -1001, 7, null);
                    if (forceRefresh) {
                        RetriedPlacement.recordRetry(b.getAdKey());
                    }
                    BaseAdLoader.acquired = true;
                }
            };
            if (!BaseAdLoader.bannerDisabled) {
                tasks.add(largeProductPhotoTask);
            } else {
                Logger.logWarn(logTag, StringDecoder.decodeTail((byte) 96, new byte[]{}, new byte[]{}));
            }
        }
        // Task for slot 9
        if (mrecEnabled) {
            ActionHolder largePhotoListingTask = new ActionHolder();
            largePhotoListingTask.name = StringDecoder.decodeTail((byte) 96, new byte[]{}, new byte[]{});
            // Same scoring rule as slot 2, read from sortQueue(9).
            largePhotoListingTask.transform = new DefaultRouteFunction() {
                @Override
                public RouteScore apply(BaseAdLoader b) {
                    RouteScore range = new RouteScore();
                    range.setScore(b.sortQueue(9));
                    range.setRatio(b.sortQueue(9));
                    if (b.sortQueue(9) < 0) {
                        range.setScore(b.sortQueue(9));
                    } else {
                        range.setScore(b.sortQueue(9) * mrecPrice);
                    }
                    return range;
                }
            };
            // Same action as slot 2, with 9 as the slot in both the view and the request.
            largePhotoListingTask.action = new NoOpLoaderConsumer() {
                @Override
                public void accept(BaseAdLoader b) {
                    Logger.logWarn(getLogTag(), b.getAdKey() + StringDecoder.decodeKeyed(new byte[]{}, (byte) 85, new byte[]{}));
                    b.addPageView(BaseAdLoader.getTopContainer(), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT), -1001, 9);
                    b.requestAd(PlacementRegistry.currentActivity, -1001, 9, null);
                    if (forceRefresh) {
                        RetriedPlacement.recordRetry(b.getAdKey());
                    }
                    BaseAdLoader.acquired = true;
                }
            };
            if (!BaseAdLoader.bannerDisabled) {
                tasks.add(largePhotoListingTask);
            } else {
                Logger.logWarn(logTag, StringDecoder.decodeKeyed(new byte[]{}, (byte) 96, new byte[]{}));
            }
        }
        // Setting 20 gates both this task and the next one.
        if (RemoteConfig.getBooleanSetting20()) {
            ActionHolder secondPlacementTask = new ActionHolder();
            secondPlacementTask.name = StringDecoder.decodeKeyed(new byte[]{}, (byte) 96, new byte[]{});
            // Scores by the loader's maximum price. The override applies only when it is enabled,
            // the price is exactly 0 and the configured key equals the abbreviated ad id; then the
            // score becomes 9999 while the ratio stays 0. Example: price 0 with a matching key
            // scores 9999; price 0.2 with a matching key keeps 0.2.
            secondPlacementTask.transform = new DefaultRouteFunction() {
                @Override
                public RouteScore apply(BaseAdLoader b) {
                    RouteScore range = new RouteScore();
                    range.setScore(b.getMaxPrice());
                    range.setRatio(b.getMaxPrice());
                    String bidder = BaseAdLoader.abbreviate(b.getAdId());
                    Logger.logWarn(getLogTag(), StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 85) + bidder);
                    if (RemoteConfig.isOverrideEnabled()) {
                        if (b.getMaxPrice() == 0
                                && RemoteConfig.getOverrideKey().equals(bidder)) {
                            // A zero price from the configured bidder gets a fixed high value
                            range.setScore(9999.0);
                        }
                    }
                    return range;
                }
            };
            // Schedules the show task, sets the floor price to 0, records a retry when
            // forceRefresh is set, and then passes the key to hardwareEff.importGuar.
            secondPlacementTask.action = new NoOpLoaderConsumer() {
                @Override
                public void accept(BaseAdLoader b) {
                    Logger.logWarn(getLogTag(), b.getAdKey() + StringDecoder.decodeTail((byte) 84, new byte[]{}, new byte[]{}));
                    b.scheduleShowTask();
                    b.setFloorPrice(0.0);
                    if (forceRefresh) {
                        RetriedPlacement.recordRetry(b.getAdKey());
                    }
                    hardwareEff.importGuar(StringDecoder.decodeTail((byte) 84, new byte[]{}, new byte[]{}), b.getAdKey());
                }
            };
            tasks.add(secondPlacementTask);
        }
        if (RemoteConfig.getBooleanSetting20()) {
            ActionHolder fillTask = new ActionHolder();
            fillTask.name = StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 96);
            // Same override rule as the task above, but based on getBidPrice and the abbreviated
            // click key instead of the maximum price and ad id.
            fillTask.transform = new DefaultRouteFunction() {
                @Override
                public RouteScore apply(BaseAdLoader b) {
                    RouteScore range = new RouteScore();
                    range.setScore(b.getBidPrice());
                    range.setRatio(b.getBidPrice());
                    String bidderBidder = BaseAdLoader.abbreviate(b.getAdClickKey());
                    Logger.logWarn(getLogTag(), StringDecoder.decodeTail((byte) 84, new byte[]{}, new byte[]{}) + bidderBidder);
                    if (RemoteConfig.isOverrideEnabled()) {
                        if (b.getBidPrice() == 0
                                && RemoteConfig.getOverrideKey().equals(bidderBidder)) {
                            // A zero price from the configured bidder gets a fixed high value
                            range.setScore(9999.0);
                        }
                    }
                    return range;
                }
            };
            // Shows the ad directly, then sets the eCPM to 0, records a retry when forceRefresh is
            // set, and passes the key to hardwareEff.importGuar.
            fillTask.action = new NoOpLoaderConsumer() {
                @Override
                public void accept(BaseAdLoader b) {
                    Logger.logWarn(getLogTag(), b.getAdKey() + StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 84));
                    b.showAd();
                    b.setEcpm(0.0);
                    if (forceRefresh) {
                        RetriedPlacement.recordRetry(b.getAdKey());
                    }
                    hardwareEff.importGuar(StringDecoder.decodeTail((byte) 84, new byte[]{}, new byte[]{}), b.getAdKey());
                }
            };
            tasks.add(fillTask);
        }
        Logger.logWarn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 96));
        // Tasks are passed in the order they were added; the array is sized to the list, so
        // toArray fills it rather than allocating another.
        if (!BestPlacementFinder.pickBest(tasks.toArray(new ActionHolder[tasks.size()]), StringDecoder.decodeTail((byte) 96, new byte[]{}, new byte[]{}))) {
            Logger.logWarn(logTag, StringDecoder.decodeTail((byte) 96, new byte[]{}, new byte[]{}));
            return false;
        }
        // Counted only after a successful pick; a failed pick returns above and leaves the count
        // alone.
        PlacementRegistry.incrementRequestCount();
        // Within this class, isFirstRun is only ever set to true, so clearing the session depends
        // on it being set to false elsewhere.
        if (!isFirstRun) {
            BaseAdLoader.clearAdSession();
        }
        return true;
    }

    /**
     * Reset expired counters, reset the mode and schedule loading again.
     */
    @SuppressLint({"NamingConventionWarning"})
    public static void resetCountersAndReload() {
        // The counter reset and the usage record are posted to the main thread, while setMode(0)
        // and the scheduling call run right away on the calling thread after that post.
        Logger.logWarn(logTag, StringDecoder.decodeKeyed(new byte[]{}, (byte) 96, new byte[]{}));
        PlacementRegistry.runOnMain(new Runnable() {
            @Override
            public void run() {
                resetExpiredCounters();
                UsageTracker.getInstance().recordShare();
            }
        });
        BaseAdLoader.setMode(0);
        scheduleWithDefaults(false, false);
    }

    @SuppressLint({"NamingConventionWarning"})
    public static void logMarker() {
        Logger.logWarn(logTag, StringDecoder.decodeTail((byte) 96, new byte[]{}, new byte[]{}));
    }

    /**
     * Same shape as tryStartSession, but it picks placements by isPlacementShown, starts them with
     * scheduleRefresh, and runs the presenter fallback when nothing starts. In the two ordered
     * modes it also requires setting 13; with that setting off, no entry qualifies, and a
     * non-empty pending list ends in the fallback.
     */
    public static void tryStartPaused() {
        Logger.logWarn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 96));
        if (!PlacementRegistry.isBeforeStart()) {
            Logger.logWarn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 96));
            if (BaseAdLoader.getPresenterFallback() != null) {
                BaseAdLoader.getPresenterFallback().run();
            }
            return;
        }
        PlacementRegistry.runOnMain(new Runnable() {
            @Override
            public void run() {
                // In the unordered modes there is no config check; the first shown placement in
                // map order is refreshed.
                if (PlacementRegistry.resolveMode() != BusState.PRIORITY_LIST && PlacementRegistry.resolveMode() != BusState.WATERFALL) {
                    for (BaseAdLoader b : PlacementRegistry.placementsByName.values()) {
                        if (b.isPlacementShown()) {
                            Logger.logWarn(getLogTag(), StringDecoder.decodeTail((byte) 84, new byte[]{}, new byte[]{}) + b.getAdKey());
                            b.scheduleRefresh();
                            PlacementRegistry.incrementRequestCount();
                            hardwareEff.importGuar(StringDecoder.decodeTail((byte) 84, new byte[]{}, new byte[]{}), b.getAdKey() + StringDecoder.decodeTail((byte) 84, new byte[]{}, new byte[]{}) + BaseAdLoader.logPrefix2);
                            // End once one placement is refreshed
                            return;
                        }
                    }
                } else {
                    ArrayList<AdStats> pendingOrder = PlacementRegistry.getPendingPlacements();
                    for (int i = 0; i < pendingOrder.size(); i++) {
                        AdStats placementStats = pendingOrder.get(i);
                        Logger.logWarn(getLogTag(), StringDecoder.decodeTail((byte) 84, new byte[]{}, new byte[]{}) + placementStats.getName());
                        try {
                            BaseAdLoader b = PlacementRegistry.placementsByName.get(placementStats.getName());
                            // The checks short-circuit left to right, so the setting is read only
                            // for loaders that exist, are shown and are enabled.
                            if (b !=null &&  b.isPlacementShown() && b.isEnabled() && RemoteConfig.getBooleanSetting13()) {
                                Logger.logWarn(getLogTag(), StringDecoder.decodeKeyed(new byte[]{}, (byte) 84, new byte[]{}) + placementStats.getName());
                                hardwareEff.importGuar(StringDecoder.decodeTail((byte) 84, new byte[]{}, new byte[]{}), b.getAdKey()
                                        + StringDecoder.decodeTail((byte) 84, new byte[]{}, new byte[]{}) + BaseAdLoader.logPrefix2);

                                b.scheduleRefresh();
                                // As in tryStartSession, the hit goes on the pending-list entry,
                                // and the request count rises once per refreshed placement.
                                placementStats.incrementHits();
                                PlacementRegistry.incrementRequestCount();
                                // End once one placement is refreshed
                                return;
                            }
                        } catch (Exception e) {
                            Logger.logError(getLogTag(), e.getMessage());
                        }
                    }
                    // As in tryStartSession, only an empty list skips the fallback.
                    if (pendingOrder.size() == 0) {
                        // End if there are no pending placements
                        return;
                    }
                }
                // Reached when nothing was refreshed: no shown placement in the unordered modes,
                // or a non-empty pending list without a match in the ordered modes.
                if (BaseAdLoader.getPresenterFallback() != null) {
                    BaseAdLoader.getPresenterFallback().run();
                }
            }
        });
    }

    /**
     * Check whether any placement is ready.
     *
     * @return true if an ad is ready for any placement, false otherwise.
     */
    public static boolean hasAnyActiveSession() {
        // Unlike hasReadySession, this tests isReady rather than isLoaded: the first placement
        // that is ready and either enabled or seen in SHOW_ALL mode gives true, and an empty
        // registry gives false.
        synchronized (WaterfallLoader.class) {
            Iterator<BaseAdLoader> iterator = PlacementRegistry.placementsByName.values().iterator();
            BaseAdLoader b;
            do {
                if (!iterator.hasNext()) {
                    return false;
                }
                b = iterator.next();
            } while (!(b.isReady() && (b.isEnabled() || PlacementRegistry.resolveMode() == BusState.SHOW_ALL)));
            return true;
        }
    }

    /**
     * Same shape as tryStartSession, but it uses isAvailable to pick, postLoad to start, and the
     * close fallback when nothing starts; in the ordered modes, getBooleanSettingExtra is the
     * extra condition.
     */
    public static void tryStartWithFlag() {
        Logger.logWarn(logTag, StringDecoder.decodeKeyed(new byte[]{}, (byte) 96, new byte[]{}));
        if (!PlacementRegistry.isBeforeStart()) {
            Logger.logWarn(logTag, StringDecoder.decodeTail((byte) 96, new byte[]{}, new byte[]{}));
            if (BaseAdLoader.getCloseFallback() != null) {
                BaseAdLoader.getCloseFallback().run();
            }
            return;
        }
        PlacementRegistry.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (PlacementRegistry.resolveMode() != BusState.PRIORITY_LIST && PlacementRegistry.resolveMode() != BusState.WATERFALL) {
                    for (BaseAdLoader b : PlacementRegistry.placementsByName.values()) {
                        if (b.isAvailable()) {
                            Logger.logWarn(getLogTag(), StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 84) + b.getAdKey());
                            b.postLoad();
                            PlacementRegistry.incrementRequestCount();
                            hardwareEff.importGuar(StringDecoder.decodeTail((byte) 84, new byte[]{}, new byte[]{}), b.getAdKey() + StringDecoder.decodeTail((byte) 84, new byte[]{}, new byte[]{}) + BaseAdLoader.logPrefix3);
                            // End once one placement is loaded
                            return;
                        }
                    }
                } else {
                    ArrayList<AdStats> pendingOrder = PlacementRegistry.getPendingPlacements();
                    for (int i = 0; i < pendingOrder.size(); i++) {
                        AdStats placementStats = pendingOrder.get(i);
                        Logger.logWarn(getLogTag(), StringDecoder.decodeTail((byte) 84, new byte[]{}, new byte[]{}) + placementStats.getName());
                        try {
                            BaseAdLoader b = PlacementRegistry.placementsByName.get(placementStats.getName());
                            // As in tryStartPaused, the config flag is read last; when it is off,
                            // no pending entry qualifies, and the fallback runs unless the list is
                            // empty.
                            if (b!=null && b.isAvailable() && b.isEnabled() && RemoteConfig.getBooleanSettingExtra()) {
                                Logger.logWarn(getLogTag(), StringDecoder.decodeTail((byte) 84, new byte[]{}, new byte[]{}) + placementStats.getName());
                                hardwareEff.importGuar(StringDecoder.decodeTail((byte) 84, new byte[]{}, new byte[]{}), b.getAdKey() + StringDecoder.decodeTail((byte) 84, new byte[]{}, new byte[]{}) + BaseAdLoader.logPrefix3);
                                b.postLoad();
                                // The hit and the request count are recorded only after postLoad
                                // returns; an exception from postLoad skips both and moves on to
                                // the next entry.
                                placementStats.incrementHits();
                                PlacementRegistry.incrementRequestCount();
                                // End once one placement is loaded
                                return;
                            }
                        } catch (Exception e) {
                            Logger.logError(getLogTag(), e.getMessage());
                        }
                    }
                    if (pendingOrder.size() == 0) {
                        // End if there are no pending placements
                        return;
                    }
                }
                // Reached when nothing was loaded: no available placement in the unordered modes,
                // or a non-empty list without a match in the ordered modes.
                if (BaseAdLoader.getCloseFallback() != null) {
                    BaseAdLoader.getCloseFallback().run();
                }
            }
        });
    }

    /**
     * @return Whether the delay since {@link BaseAdLoader#lastShowTimeMillis} has passed.
     */
    public static boolean isDelayElapsed() {

        // Same window test as isFlagWindowOpen, measured from lastShowTimeMillis with delayMillis.
        // Example: last show at 100,000, delay 30,000, now 120,000 gives 120,000 < 130,000, so the
        // result is false with 10 s left. Until setDelaySeconds runs, the delay is 0, so this
        // passes as soon as the clock reaches lastShowTimeMillis.
        final long currentTime = System.currentTimeMillis();
        if (currentTime < BaseAdLoader.lastShowTimeMillis + delayMillis) {
            Logger.logError(logTag, String.format(StringDecoder.decodeKeyed(new byte[]{}, (byte) 96, new byte[]{}), delayMillis));
            Logger.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 96), StringDecoder.decodeKeyed(new byte[]{}, (byte) 96, new byte[]{}) + delayMillis / millisPerSecond + StringDecoder.decodeTail((byte) 96, new byte[]{}, new byte[]{}) +
                    (BaseAdLoader.lastShowTimeMillis + delayMillis - currentTime) / millisPerSecond + StringDecoder.decodeTail((byte) 96, new byte[]{}, new byte[]{}));
            return false;
        }
        Logger.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 96), StringDecoder.decodeTail((byte) 96, new byte[]{}, new byte[]{}) + delayMillis / millisPerSecond + StringDecoder.decodeKeyed(new byte[]{}, (byte) 96, new byte[]{}) +
                (currentTime - BaseAdLoader.lastShowTimeMillis - delayMillis) / millisPerSecond + StringDecoder.decodeKeyed(new byte[]{}, (byte) 96, new byte[]{}));
        return true;
    }

}
