/*
 * Base for one ad unit. The subclass supplies loadAd, showLoaded, serves and networkName, and this
 * class gates loading, tracks load and show flags, places the unit's view in containers and
 * forwards events to listeners held in static fields shared by every loader. Loading always goes
 * through loadIfNeeded, which sets loading and counts retries. When the ad arrives, stopLoading
 * marks it as a view ad (viewLoaded) if adView is set, otherwise as a full-page ad (fullReady).
 * onAdShown consumes fullReady and sets showing, and onDismissed clears showing and releases both
 * DeferGates so that tasks held back during the show are posted. Many public methods are aliases
 * that lead into these few paths.
 */
package app.ads.loader;

import crypto.StringDecoder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.Map;

import app.lorneMex.syntaxButtons.hardwareEff;
import evraTix.immBlockPl.crypto.Logger;
import evraTix.stlDiskCo.rankSynCompatible.remoteconfig.RemoteConfig;
import sdk.ads.placement.PlacementRegistry;

/**
 * One ad placement (one ad unit of one format) in the waterfall. The subclass loads and shows
 * the unit's ad; this class keeps its state, its counters and the shared show bookkeeping.
 */
public abstract class BaseAdLoader {
    /**
     * Tag used by onStatus for its warnings.
     */
    private static final String TAG = StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 57, new byte[]{});

    /**
     * These statics are shared by every loader instance, so writing one affects all placements at
     * once.
     */
    public static boolean acquired;
    public static boolean adShown;
    public static boolean bannerDisabled;
    public static boolean sessionActive;
    public static boolean requestPending;
    public static boolean isCompleted;
    public static boolean isMuted;
    public static long lastShowTimeMillis;
    public static long resumeTime;
    public static long clickTime;
    public static long lastHideTime;
    public static long startTime;
    /**
     * Delays are in milliseconds; timeoutMs is the wait that scheduleRunnable uses before running
     * its task.
     */
    public static long retryDelayMs = 30000L;
    public static long timeoutMs = 10000L;
    public static String bodyText = StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 57, new byte[]{});
    public static String logPrefix2 = StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 57);
    public static String logPrefix3 = StringDecoder.decodeKeyFirst((byte) 57, new byte[]{}, new byte[]{});
    /**
     * getStatus of every loader returns mode, getCachedLimit returns level for any type, and
     * displayCount is incremented on each onAdShown.
     */
    static int mode;
    static int level = 1;
    static int displayCount;
    static boolean adsReady;
    /**
     * Each listener and callback below is checked for null before every use, so leaving one unset
     * only skips that notification.
     */
    private static RelativeLayout topContainer;
    private static RelativeLayout bannerContainer;
    private static AdCallback closeListener;
    private static AdLoadListener bannerListener;
    private static AdListener showListener;
    private static AdHostCallback callback;
    private static DoneCallback presenter;

    protected final String name;
    protected Activity activity;
    protected View adView;
    /**
     * -1 means no price. getBidPrice exposes this value only while fullReady or viewLoaded is set.
     */
    protected double price = -1;
    /**
     * fullReady: a full-page ad is loaded and not yet shown. viewLoaded: an ad with an adView is
     * loaded. showing: a full-page ad is on screen, which isBlocked and DeferGate both read.
     */
    boolean fullReady;
    boolean viewLoaded;
    boolean showing;
    public boolean loading;
    public boolean ready;
    public boolean loaded2;
    public boolean configured;
    public boolean initialized;
    public boolean alreadyShown;
    public boolean adLoaded;
    public boolean activityReady;
    public boolean backupLoaded;
    public boolean isInitialized;
    public boolean fallbackReady;
    public boolean bannerFailed;
    public boolean isPrepared;
    public boolean b52Allowed;
    public boolean reloadLocked;
    public int adIndex = -1;
    public int bannerRetryCount;
    public long loadedMillis;
    public long showStartMillis;
    public String sinceShowStart = "";
    public String sinceLoaded = "";
    public AdViewHolder shownHolder;
    /**
     * Two independent gates on this loader; onDismissed releases both of them.
     */
    public final DeferGate sessionGate = new DeferGate();
    public final DeferGate backupSessionGate = new DeferGate();
    private boolean engineEnabled;
    private boolean primary;
    private boolean active = true;
    private boolean suppressed;
    private boolean paused;
    private boolean skipVerify;
    private boolean debug;
    private boolean clicked;
    private boolean enabled2;
    private boolean enabled4;
    private boolean muted2;
    private boolean visible3;
    private boolean clickable;
    private boolean autoReload;
    private int clickCount;
    private int errorCode;
    private int failureCount;
    private int failCount;
    private int attemptCount;
    private int expiryCount;
    private int adState;
    private int retries;
    /**
     * Per-type request queues and per-code load gates, created on first use by getQueue and
     * getCacheSlot.
     */
    private final Map<Integer, AdQueue> queues = new HashMap<>();
    private final Map<Integer, NativeAdLoadGate> slots = new HashMap<>();

    protected BaseAdLoader(String name) { this.name = name; }

    /** Starts loading this unit's ad. */
    protected abstract void loadAd(Activity activity);

    /** Shows the loaded ad for the given type; false if there is none. */
    protected abstract boolean showLoaded(Activity activity, int type);

    /** Whether this unit's format serves the given ad type. */
    protected abstract boolean serves(int type);

    /** Runs a task when the loader is not showing; else once the shown ad is closed. */
    public class DeferGate {
        /**
         * Holds at most one task. Calling deferIfBusy again during the same show replaces the
         * earlier task.
         */
        private Runnable deferred;

        /**
         * Returns false without storing anything when nothing is showing, so the caller runs the
         * task itself. Returns true once the task is stored to be posted on release.
         */
        public boolean deferIfBusy(Runnable r) {
            if (!showing) return false;
            deferred = r;
            return true;
        }

        /**
         * The slot is cleared before posting, so a stored task is posted at most once even if
         * release runs twice.
         */
        void release() {
            Runnable r = deferred;
            deferred = null;
            if (r != null) PlacementRegistry.post(r);
        }
    }

    // ---- shared statics ----

    public static String abbreviate(String network) {
        // Null gives an empty string. Otherwise the text up to the first space is returned, e.g.
        // "Foo Bar" gives "Foo", and a name without a space comes back whole.
        if (network == null) return "";
        int space = network.indexOf(' ');
        return space < 0 ? network : network.substring(0, space);
    }

    // The full-page types whose request starts the show interval.
    public static boolean containsValidCode(int code) { return code == 2 || code == 6 || code == 7 || code == 9; }
    public static String labelForCode(int code) { return String.valueOf(code); }
    public static void setMode(int m) { mode = m; }
    public static void setLevel(int l) { level = l; }
    public static void setReady(boolean r) { adsReady = r; }
    public static void setStartTime(long t) { startTime = t; }

    /**
     * Stamps lastShowTimeMillis and sets adShown; clearAdSession does exactly this.
     */
    public static void markRetry() {
        lastShowTimeMillis = System.currentTimeMillis();
        adShown = true;
    }

    public static void markResume() { resumeTime = System.currentTimeMillis(); }
    /**
     * markRequestTime moves the show timestamp without setting adShown. markLoaded writes the
     * current time into clickTime.
     */
    public static void markRequestTime() { lastShowTimeMillis = System.currentTimeMillis(); }
    public static void markLoaded() { clickTime = System.currentTimeMillis(); }
    public static void clearAdSession() { markRetry(); }

    // A full-page ad is on screen.
    public static boolean isBlocked() {
        // Returns true as soon as any registered placement has showing set. In this class, showing
        // is set by onAdShown and cleared by onDismissed.
        for (BaseAdLoader l : PlacementRegistry.placementsByName.values()) {
            if (l.showing) return true;
        }
        return false;
    }

    public static RelativeLayout getTopContainer() { return topContainer; }
    public static void setTopContainer(RelativeLayout c) { topContainer = c; }
    public static RelativeLayout getBannerContainer() { return bannerContainer; }
    public static void setBannerContainer(RelativeLayout c) { bannerContainer = c; }
    public static void setListener(AdCallback l) { closeListener = l; }
    public static void setListener(AdLoadListener l) { bannerListener = l; }
    public static void setShowListener(AdListener l) { showListener = l; }
    public static void setCallback(AdHostCallback c) { callback = c; }
    public static void setPresenter(DoneCallback p) { presenter = p; }

    // Fallbacks run when no placement could be started.
    public static Runnable getHostFallback() {
        // The callback is captured when this is called, so a later setCallback does not change the
        // returned Runnable. Returns null when no callback is set.
        final AdHostCallback c = callback;
        return c == null ? null : new Runnable() {
            @Override
            public void run() {
                c.execute();
            }
        };
    }

    /**
     * Same capture rule as getHostFallback, for the presenter here and for the close listener
     * below.
     */
    public static Runnable getPresenterFallback() {
        final DoneCallback p = presenter;
        return p == null ? null : new Runnable() {
            @Override
            public void run() {
                p.onDone();
            }
        };
    }

    public static Runnable getCloseFallback() {
        final AdCallback l = closeListener;
        return l == null ? null : new Runnable() {
            @Override
            public void run() {
                l.onComplete();
            }
        };
    }

    public static void setDisplayCount(int n) { displayCount = n; }

    // Runs once the placements had time to load.
    public static void scheduleRunnable(Runnable r) { PlacementRegistry.postDelayed(r, timeoutMs); }

    // ---- identity ----

    public String getName() { return name; }
    /**
     * Report calls use the placement name as their key, the same value getName returns.
     */
    public String getAdKey() { return name; }

    protected abstract String networkName();

    /**
     * Each of these returns the subclass's networkName.
     */
    public String getAdId() { return networkName(); }
    public String getPlacementId() { return networkName(); }
    public String getAdClickKey() { return networkName(); }
    public String getAdMessage() { return networkName(); }
    public String getStatusText() { return networkName(); }

    // ---- scores ----

    /** Price of the loaded ad, -1 when none is loaded. */
    public double getBidPrice() { return fullReady || viewLoaded ? price : -1; }
    /**
     * All aliases of getBidPrice, so each returns -1 unless an ad is loaded.
     */
    public double getMaxPrice() { return getBidPrice(); }
    public double getRatio() { return getBidPrice(); }
    public double getSizeRatio() { return getBidPrice(); }
    public double getThresholdValue() { return getBidPrice(); }
    /**
     * All four setters write the same price field, so the last call wins.
     */
    public void setEcpm(double p) { price = p; }
    public void setFloorPrice(double p) { price = p; }
    public void setProgress(double p) { price = p; }
    public void setDurationSeconds(double p) { price = p; }

    /** Score for showing the given type: -1 without an ad, else 1 plus this placement's engine weight. */
    public double sortQueue(int type) {
        // -1 without content for this type ranks the placement below any placement that has
        // content.
        if (!hasContent(-1, type)) return -1;
        // The first stats entry with this name decides the score. A ratio of 0.5 scores 1.5, and
        // with no matching entry the score is 1.
        for (AdStats stats : PlacementRegistry.statsStore.getAllItems()) {
            if (stats.getName().equals(name)) return 1 + stats.getRatio();
        }
        return 1;
    }

    // ---- state ----

    public boolean hasContent(int placementId, int type) { return serves(type) && (fullReady || viewLoaded); }
    /**
     * These all return fullReady, which stopLoading sets when there is no adView and which
     * onAdShown and destroyAd clear.
     */
    public boolean isLoaded() { return fullReady; }
    public boolean isReady() { return fullReady; }
    public boolean isAvailable() { return fullReady; }
    public boolean isCapped() { return fullReady; }
    public boolean isRetryable() { return fullReady; }
    public boolean isPlacementShown() { return fullReady; }
    public boolean canShowOn(Activity a) { return a != null && fullReady; }
    public boolean isPending() { return fullReady; }
    /**
     * isLoadReady and isResumed report viewLoaded, the flag for a loaded view ad.
     */
    public boolean isLoadReady() { return viewLoaded; }
    public boolean isPrimaryReady() { return fullReady; }
    /**
     * Also true when the unit has no view at all.
     */
    public boolean isSecondaryReady() { return viewLoaded || adView == null; }
    public boolean isResumed() { return viewLoaded; }
    public boolean getRewardEarned() { return fullReady; }
    /**
     * Displayed means the view exists, is VISIBLE and is attached to a parent; isDone uses the
     * same test.
     */
    public boolean isDisplayed() { return adView != null && adView.getVisibility() == View.VISIBLE && adView.getParent() != null; }
    public boolean isDone() { return isDisplayed(); }
    public boolean isDismissed() { return !showing; }

    // Enabled by default; once the engine gives priorities, only those it enabled.
    public boolean isEnabled() { return active && (engineEnabled || PlacementRegistry.priorities == null || PlacementRegistry.priorities.isEmpty()); }
    public boolean isAlwaysEnabled() { return isEnabled(); }
    public boolean isSuppressed() { return suppressed; }
    public boolean isPaused() { return paused; }
    public boolean isEngineEnabled() { return engineEnabled; }
    public void setEngineEnabled(boolean b) { engineEnabled = b; }
    /**
     * markShown only sets the private primary flag; showing and fullReady are untouched.
     */
    public void markShown(boolean b) { primary = b; }
    public void setActive(boolean b) { active = b; }
    public void setSuppressed(boolean b) { suppressed = b; }
    public void setPaused(boolean b) { paused = b; }
    public void setSkipVerify(boolean b) { skipVerify = b; }
    public void setDebug(boolean b) { debug = b; }
    /**
     * getStatus returns the static mode, shared by every loader. getLoadState and getAdState both
     * return adState.
     */
    public int getStatus() { return mode; }
    public int getLoadState() { return adState; }
    /**
     * getSlotIndex reads retries, which loadIfNeeded increments and which stopLoading and
     * resetState set to zero.
     */
    public int getSlotIndex() { return retries; }
    public void setMaxRetries(int n) { retries = n; }

    // Failed loads allowed before the loader is reloaded from scratch.
    public int getPriority() { return RemoteConfig.getIntSetting5(); }

    // ---- counters, reset by WaterfallLoader once they reach the limit ----

    public void refreshCounters() { if (!fullReady && !viewLoaded && !loading) failCount++; }
    public int getClickCount() { return clickCount; }
    public void setClickCount(int n) { clickCount = n; }
    public void setClicked(boolean b) { clicked = b; }
    public void resetClickState() { clicked = false; }
    public int getErrorCode() { return errorCode; }
    public void setErrorCode(int n) { errorCode = n; }
    public void setEnabled2(boolean b) { enabled2 = b; }
    public int getFailureCount() { return failureCount; }
    public void setFailureCount(int n) { failureCount = n; }
    public void setEnabled4(boolean b) { enabled4 = b; }
    /**
     * resetStage starts a load through loadIfNeeded; no counter is cleared.
     */
    public void resetStage() { loadIfNeeded(); }
    public int getFailCount() { return failCount; }
    public void setFailCount(int n) { failCount = n; }
    public void setMuted2(boolean b) { muted2 = b; }
    public int getAttemptCount() { return attemptCount; }
    public void setAttemptCount(int n) { attemptCount = n; }
    public void setVisible3(boolean b) { visible3 = b; }
    public int getExpiryCount() { return expiryCount; }
    public void setExpiryCount(int n) { expiryCount = n; }
    public void setClickable(boolean b) { clickable = b; }
    public int getAdState() { return adState; }
    public void setLoadState(int n) { adState = n; }
    public void setAutoReload(boolean b) { autoReload = b; }

    /**
     * true marks the code's gate as loaded, and false calls done on it. Either way the gate is
     * created if it is missing.
     */
    public void setFlag(int code, boolean b) {
        if (b) getCacheSlot(code).loaded = true;
        else getCacheSlot(code).done();
    }

    /**
     * Zeroes six counters in one chained assignment. retries is left alone; resetState clears it.
     */
    public void resetLoadStates() { errorCode = failureCount = failCount = attemptCount = expiryCount = adState = 0; }
    public void resetState() { retries = 0; }

    // ---- loading ----

    public void load(Activity a) {
        // Binding first lets loadIfNeeded use the new activity. A null argument keeps the previous
        // one.
        bindActivity(a);
        loadIfNeeded();
    }

    /**
     * Starts a load only when the registry is initialized, an activity is bound, no load is
     * running and no loaded ad is waiting. The loaded flags stop a second request while one ad is
     * still unshown.
     */
    private void loadIfNeeded() {
        if (!PlacementRegistry.isInitialized || activity == null || loading || fullReady || viewLoaded) return;
        loading = true;
        // retries counts attempts since the last success and scales resolveValue.
        retries++;
        loadAd(activity);
        // adView is read after loadAd returns, so the banner start event fires only if the
        // subclass has created the view by then.
        if (adView != null && bannerListener != null) bannerListener.onStart();
    }

    // Shows the loaded ad, or loads one.
    public void scheduleLoad() { if (!showLoaded(activity, -1)) loadIfNeeded(); }
    public void scheduleLoad(Activity a) { load(a); }
    /**
     * Posts a RefreshRunnable after the delay. The delayed load overloads below all go through
     * here.
     */
    public void scheduleLoad(long delayMs) { PlacementRegistry.postDelayed(new RefreshRunnable(this), delayMs); }
    public void scheduleDelayed(long delayMs) { scheduleLoad(delayMs); }
    /**
     * Posts a DelayedShowTask with 0 instead of a refresh.
     */
    public void scheduleAfter(long delayMs) { PlacementRegistry.postDelayed(new DelayedShowTask(this, 0), delayMs); }
    public void scheduleRetry() { loadIfNeeded(); }
    public void scheduleRetry(long delayMs) { scheduleLoad(delayMs); }
    public void reload(long delayMs) { scheduleLoad(delayMs); }
    public void refreshAd() { loadIfNeeded(); }
    public void retryLoad() { loadIfNeeded(); }
    public void retryBannerLoad() { loadIfNeeded(); }
    public void retryInterstitialLoad() { loadIfNeeded(); }
    /**
     * startLoad and postLoad show an already loaded ad; they do not start a load.
     */
    public void startLoad(Activity a) { showAd(a); }
    public void loadPrimary(Activity a) { load(a); }
    public void loadSecondary(Activity a) { load(a); }
    // The host is in front again.
    public void preload() {
        // paused is cleared first; loadIfNeeded itself does not check it.
        paused = false;
        loadIfNeeded();
    }
    public void prepareAds(Activity a) { load(a); }
    /**
     * The activity argument is not bound; resume only makes an existing loaded view visible.
     */
    public void resumeAds(Activity a) { resume(); }
    public void scheduleRefresh(Activity a) { load(a); }
    public void refresh() { loadIfNeeded(); }
    public void prepare() { loadIfNeeded(); }
    public void postLoad() { showAd(); }

    // The loaded ad arrived.
    public void stopLoading() {
        // An InitOnceRunnable is posted on each arrival until the shared isCompleted flag becomes
        // true.
        if (!isCompleted) PlacementRegistry.post(new InitOnceRunnable(this));
        loading = false;
        // With retries back at 0, the next resolveValue uses the factor 1.
        retries = 0;
        ready = true;
        fallbackReady = true;
        // adView decides the kind of ad: with a view it is a loaded banner (viewLoaded), otherwise
        // a full-page ad (fullReady). Only one of the two flags is set here.
        if (adView != null) {
            viewLoaded = true;
            if (bannerListener != null) bannerListener.onComplete();
        } else {
            fullReady = true;
        }
    }

    /**
     * fullReady and viewLoaded stay as they were and no new load starts here. errorCode keeps
     * growing until resetLoadStates.
     */
    public void onAdFailed() {
        loading = false;
        errorCode++;
        if (adView != null && bannerListener != null) bannerListener.onError();
        if (showListener != null) showListener.onAdFailed();
    }

    /**
     * One gate per code is created on first use and kept, so later calls return the same instance.
     */
    public NativeAdLoadGate getCacheSlot(int code) {
        NativeAdLoadGate slot = slots.get(code);
        if (slot == null) slots.put(code, slot = new NativeAdLoadGate());
        return slot;
    }

    /**
     * Returns the shared level for any type; it starts at 1.
     */
    public int getCachedLimit(int type) { return level; }

    public AdQueue getQueue(int type) {
        AdQueue queue = queues.get(type);
        if (queue == null) queues.put(type, queue = new AdQueue());
        return queue;
    }

    /**
     * Scales the delay by the attempt count, never below 1. Retries 3 with 30000 ms gives 90000,
     * and retries 0 leaves the delay unchanged.
     */
    public long resolveValue(long delayMs) { return delayMs * Math.max(1, retries); }

    // ---- showing ----

    public void requestAd(Activity a, int placementId, int type, String placement) {
        bindActivity(a);
        // Only the type reaches showLoaded. If it returns false, a load starts instead.
        if (!showLoaded(a, type)) loadIfNeeded();
    }

    /**
     * Starts a load only for a type this unit serves.
     */
    public void reloadAd(Activity a, int placementId, int type) {
        bindActivity(a);
        if (serves(type)) loadIfNeeded();
    }

    public void showAd() { showAd(activity); }

    public void showAd(Activity a) {
        bindActivity(a);
        // Shows with type -1. The result is not checked, so nothing loads when no ad is ready.
        showLoaded(a, -1);
    }

    public void show(Activity a) { showAd(a); }
    public void startLoading() { showAd(); }
    public void scheduleRefresh() { showAd(); }
    public void scheduleShowTask() { showAd(); }
    public void onReady() { showAd(); }
    public void showAfterDelay(long delayMs) { scheduleShow(delayMs); }
    /**
     * Posts an AdShowTask after the delay.
     */
    public void scheduleShow(long delayMs) { PlacementRegistry.postDelayed(new AdShowTask(this), delayMs); }

    public void showIfNeeded(Activity a) {
        bindActivity(a);
        loadIfNeeded();
    }

    public void checkDeviceState(Activity a) {
        bindActivity(a);
        if (!fullReady && !viewLoaded) loadIfNeeded();
    }

    public void initAd(Activity a) { load(a); }
    public void start(Activity a) { load(a); }
    public void begin(Activity a) { resume(); }
    public void onAdInit() { showAd(); }
    public void onShowStart() { showAd(); }

    // The unit's view into a page container (for the types it serves) ...
    public void addPageView(RelativeLayout container, RelativeLayout.LayoutParams params, int placementId, int type) {
        // Places the view only for a served type. place does nothing for a null container or a
        // unit without a view.
        if (serves(type)) place(container, params);
    }

    public void layoutAd(RelativeLayout container, RelativeLayout.LayoutParams params, int placementId, int type) {
        addPageView(container, params, placementId, type);
    }

    public void layoutPopup(RelativeLayout container, RelativeLayout.LayoutParams params, int placementId, int type) {
        addPageView(container, params, placementId, type);
    }

    // ... or, for a banner, into the banner container.
    public void attachTo(RelativeLayout container, RelativeLayout.LayoutParams params) {
        // Types 3, 4 and 5 are the ones placed in the banner container. A unit serving none of
        // them is not attached.
        if (serves(3) || serves(4) || serves(5)) place(container, params);
    }

    public void attachToContainer(RelativeLayout container, RelativeLayout.LayoutParams params) {
        attachTo(container, params);
    }

    /**
     * A view can have only one parent, and Android's addView throws if it already has one. That is
     * why the view is detached from any other parent first.
     */
    private void place(RelativeLayout container, RelativeLayout.LayoutParams params) {
        if (container == null || adView == null) return;
        // Already in this container: only the layout params change, which avoids a remove and
        // re-add.
        if (adView.getParent() == container) {
            adView.setLayoutParams(params);
            return;
        }
        // The parent is cast to ViewGroup so the view can be detached before it moves to the new
        // container.
        if (adView.getParent() != null) ((ViewGroup) adView.getParent()).removeView(adView);
        container.addView(adView, params);
    }

    public void removeViews(int placementId, int type) {
        // destroyAd calls this with type -1, so there the detach depends on what serves(-1)
        // returns.
        if (serves(type) && adView != null && adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }

    /**
     * Removes the holder's view from its parent, if it has one.
     */
    public void detachAdView(AdViewHolder holder) { if (holder.getView().getParent() != null) ((ViewGroup) holder.getView().getParent()).removeView(holder.getView()); }

    // Hide the unit's view / show it again.
    public void shutdown() { if (adView != null) adView.setVisibility(View.GONE); }

    /**
     * Only a loaded view is shown again, and that also sets the shared sessionActive flag.
     */
    public void resume() {
        if (adView != null && viewLoaded) {
            adView.setVisibility(View.VISIBLE);
            sessionActive = true;
        }
    }

    // ---- events of the shown ad ----

    public void onAdShown() {
        // showing makes isBlocked true and makes the DeferGates hold tasks. Clearing fullReady
        // stops the same ad being shown twice and lets loadIfNeeded request a new one.
        showing = true;
        fullReady = false;
        alreadyShown = true;
        displayCount++;
        lastShowTimeMillis = System.currentTimeMillis();
        if (showListener != null) showListener.onAdShown();
    }

    /**
     * Both gates are released here, so tasks deferred during the show are posted before the close
     * listener is notified.
     */
    public void onDismissed() {
        showing = false;
        lastHideTime = System.currentTimeMillis();
        sessionGate.release();
        backupSessionGate.release();
        if (closeListener != null) closeListener.onComplete();
    }

    public void onRewardGranted() {
        // Reports the reward event with this placement's name as its value.
        hardwareEff.importGuar(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 57), name);
    }

    /**
     * Each of these ends the show through onDismissed.
     */
    public void onAdDismissed() { onDismissed(); }
    public void onHidden() { onDismissed(); }
    public void onAdStopped() { onDismissed(); }
    public void onStop() { onDismissed(); }
    public void onReleaseAd() { onDismissed(); }
    /**
     * These three drop the loaded ad and the view through destroyAd.
     */
    public void onAdDestroyed() { destroyAd(); }
    public void onDestroyAd() { destroyAd(); }
    public void onAdExpired() { destroyAd(); }
    /**
     * onAdResumed sets paused exactly as onPause does.
     */
    public void onPause() { paused = true; }
    public void onAdResumed() { onPause(); }
    public void onPrepare() { paused = false; }
    public void notifyAdEvent() { if (showListener != null) showListener.onAdShown(); }
    public void notifyClosed() { if (closeListener != null) closeListener.onComplete(); }
    public void flush() { loadIfNeeded(); }
    public void stopSync() { stopLoading(); }
    public void releaseData() { destroyAd(); }
    /**
     * Binds the registry's current activity. Because bindActivity ignores null, a missing activity
     * keeps the old binding.
     */
    public void onAttach() { onAttach(PlacementRegistry.currentActivity); }
    public void onAttach(Activity a) { bindActivity(a); }
    /**
     * Never clears the activity; only release does.
     */
    public void bindActivity(Activity a) { if (a != null) activity = a; }
    public void attachActivity(Activity a) { load(a); }

    // Drop the loaded ad and the view.
    public void destroyAd() {
        // The load flags are reset so a later loadIfNeeded can start again. adView is nulled only
        // after removeViews, which needs it to find the parent.
        fullReady = false;
        viewLoaded = false;
        loading = false;
        removeViews(-1, -1);
        adView = null;
    }

    public void finish() { destroyAd(); }

    public void release() {
        destroyAd();
        // Without an activity, loadIfNeeded does nothing until a new one is bound.
        activity = null;
    }

    /**
     * Only clears the loading flag; the subclass's request itself is not cancelled here.
     */
    public void cancelRequests() { loading = false; }

    // ---- settings applied when the engine enables the placement ----

    public void applyLayout(Activity a) { bindActivity(a); }
    public void applyTheme(Activity a) { bindActivity(a); }
    public void applyOrientation(Activity a) { bindActivity(a); }
    public void applyVisibility(Activity a) { resume(); }
    public void applyPosition(Activity a) { bindActivity(a); }
    public void applySize(Activity a) { bindActivity(a); }
    public void applyCallbacks(Activity a) { bindActivity(a); }
    public void applyTimeouts(Activity a) { bindActivity(a); }
    public void applyTargeting(Activity a) { bindActivity(a); }
    public void applyConsent(Activity a) { bindActivity(a); }
    public void applyAudio(Activity a) { bindActivity(a); }
    public void applyFrequency(Activity a) { loadIfNeeded(); }

    // ---- reports ----

    void record(String key) {
        // Every report method funnels into this call with one fixed event name and the key as the
        // value.
        hardwareEff.importGuar(StringDecoder.decodeKeyFirst((byte) 57, new byte[]{}, new byte[]{}), key);
    }

    public void recordTiming(String key) { record(key); }

    /**
     * The load time is stored before the report is sent.
     */
    public void markTimestamps(String key) {
        loadedMillis = System.currentTimeMillis();
        record(key);
    }

    public void markStartTimes(String key) {
        showStartMillis = System.currentTimeMillis();
        record(key);
    }

    public void recordStartTimes(String key) { record(key); }
    public void recordPause(String key) { record(key); }
    public void recordStart(String key) { record(key); }
    public void markFirstAttempt(String key) { record(key); }
    public void markRequestSent(String key) { record(key); }
    public void markLoaded(String key) { record(key); }

    /**
     * Reports first, then starts a load if none is running and no ad is waiting.
     */
    public void refreshAd(String key) {
        record(key);
        loadIfNeeded();
    }

    public String buildLabel(String name, String kind) { return name + kind; }
    /**
     * Plain concatenation with no separator: name "a", placementId 2 and type 7 give "a27".
     */
    public String buildPayload(int placementId, int type) { return name + placementId + type; }
    /**
     * The seven parts are joined without separators into one reported value.
     */
    public void reportEvent(String key, String a, String b, String c, String name, String label, String kind, String extra) { hardwareEff.importGuar(key, a + b + c + name + label + kind + extra); }
    /**
     * Only a delayed reload results from this call.
     */
    public void reportResult(int placementId, int type, long delayMs) { scheduleLoad(delayMs); }
    public void reportLoadResult(int placementId, int type, String title, String body, String caption) { record(name + placementId + type); }
    public void postReport(int placementId, int type, int duration, String label, String info) { record(name + placementId + type + duration + label + info); }
    /**
     * Posts a BackupSessionStarter; postTask below posts a SessionStarter. Both carry the tag and
     * the message.
     */
    public void postLoadEvent(String tag, String message) { PlacementRegistry.post(new BackupSessionStarter(this, tag, message)); }
    public void postTask(String tag, String message) { PlacementRegistry.post(new SessionStarter(this, tag, message)); }

    /**
     * Logs name, code, type and message run together, then tries a load.
     */
    public void onStatus(int code, int type, String message) {
        Logger.logWarn(TAG, name + code + type + message);
        loadIfNeeded();
    }

    /**
     * Forwards to onStatus with an empty message.
     */
    public void onAdSizeChanged(int code, int type) { onStatus(code, type, ""); }
}
