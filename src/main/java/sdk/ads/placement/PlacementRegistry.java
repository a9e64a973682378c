/*
 * Every post and delay helper goes to one main-looper Handler, so queued work runs in post order
 * on the UI thread; runOnMain without a delay runs inline when already on the main thread. enqueue
 * posts a change followed by a refresh, so priorities are applied only after the change has run.
 * resolveMode prefers the priority list while the SDK is ready and the map is non-empty; otherwise
 * it maps the remote load mode to a BusState. The placement-list getters return filtered, ranked
 * copies from the shared AdStatsStore.
 */
package sdk.ads.placement;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import app.ads.loader.AdStats;
import app.ads.loader.BaseAdLoader;
import app.ads.loader.MaxAdManager;
import app.ads.loader.MaxPlacement;
import app.lorneMex.syntaxButtons.hardwareEff;
import crypto.StringDecoder;
import evraTix.stlDiskCo.rankSynCompatible.remoteconfig.RemoteConfig;

/**
 * State of the ad system shared by the placements: the name->loader map, the host activity,
 * the engine's placement priorities (AdStatsStore) and the main-thread queue the ad tasks run on.
 */
public class PlacementRegistry {
    /**
     * Insertion order is kept, so iteration follows the order in which placements were added.
     */
    public static final Map<String, BaseAdLoader> placementsByName = new LinkedHashMap<>();
    public static Activity currentActivity;
    public static AdStatsStore statsStore = new AdStatsStore();
    public static Map<String, Integer> priorities;
    public static boolean isForeground;
    public static boolean isConfigured;
    public static boolean isInitialized;
    public static boolean sdkReady;
    public static String readyStatus = String.valueOf(true);
    public static MaxAdManager sdk;
    static int requestCount;
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void post(Runnable r) {
        handler.post(r);
    }

    public static void postDelayed(Runnable r, long delayMs) {
        handler.postDelayed(r, delayMs);
    }

    public static void runDelayed(Runnable r, long delayMs) {
        postDelayed(r, delayMs);
    }

    public static void runDelayed500(Runnable r) {
        postDelayed(r, 500L);
    }

    public static void runWithDelay(Runnable r) {
        post(r);
    }

    public static void runWithDelay(Runnable r, long delayMs) {
        postDelayed(r, delayMs);
    }

    public static void runAsync(Runnable r) {
        post(r);
    }

    public static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else post(r);
    }

    public static void runOnMain(Runnable r, long delayMs) {
        postDelayed(r, delayMs);
    }

    // An engine priority change: queued, then the priorities are applied to the loaders.
    static void enqueue(Runnable r) {
        post(r);
        // Posted after r on the same handler, so refresh sees r's change; enqueueing twice gives
        // two refreshes.
        post(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
    }

    public static void refresh() {
        // Does nothing until a priority map has been set.
        if (priorities != null) recursiveAssiManipulator.selectBestCandidate(priorities);
    }

    // The engine's ordered list while it reports one; else the configured mode.
    public static BusState resolveMode() {
        if (sdkReady && priorities != null && !priorities.isEmpty()) return BusState.PRIORITY_LIST;
        int mode = RemoteConfig.getLoadMode();
        // A mode of zero or less, or one past the last constant, falls back to DEFAULT. For
        // example, 2 gives WATERFALL and 5 gives DEFAULT.
        return mode > 0 && mode < BusState.values().length ? BusState.values()[mode] : BusState.DEFAULT;
    }

    public static ArrayList<AdStats> getPendingPlacements() {
        return statsStore.getFirstItems();
    }

    public static ArrayList<AdStats> emptyPlacements() {
        return statsStore.getSecondItems();
    }

    public static ArrayList<AdStats> getPlacements() {
        return statsStore.getSavedItems();
    }

    public static void incrementRequestCount() {
        requestCount++;
    }

    // Reports the requests made since the last report.
    static void updateRequestCount() {
        // Nothing is reported when no requests were counted, and the counter is reset only after a
        // report.
        if (requestCount == 0) return;
        hardwareEff.importGuar(StringDecoder.decodeKeyFirst((byte) 37, new byte[]{}, new byte[]{}), "" + requestCount);
        requestCount = 0;
    }

    // One placement per format, each on its own MAX ad unit.
    static Map<String, BaseAdLoader> loadPlacements(Context context) {
        Map<String, BaseAdLoader> map = new LinkedHashMap<>();
        // Adds one entry per name in MaxPlacement.NAMES, with the array index passed as the
        // format; if a name repeats, only the last placement is kept.
        for (int format = 0; format < MaxPlacement.NAMES.length; format++) {
            map.put(MaxPlacement.NAMES[format], new MaxPlacement(MaxPlacement.NAMES[format], format));
        }
        return map;
    }

    static void initialize() {
        isConfigured = true;
    }

    // The SDK has started.
    public static boolean isBeforeStart() {
        // Returns true once isInitialized is set.
        return isInitialized;
    }

    // The first-show delay, counted from the app's start, has passed.
    public static boolean isExpired() {
        // Measured in wall-clock time. For example, with a start of 1000 ms and a delay of 5000
        // ms, this is true from 6000 ms on.
        return System.currentTimeMillis() - BaseAdLoader.startTime >= RemoteConfig.getDelayMillis();
    }

    static void showIfAllowed(Activity activity) {
        // Both the initialized flag and the elapsed delay must hold; otherwise nothing happens,
        // and a later call has to try again.
        if (isBeforeStart() && isExpired()) quaPaneDead.busPlacer.start(activity);
    }

    public static void addOverlays(Activity activity) {
        butQueue.checkedEnclosingPseudo();
    }

    public static void initSdk(Activity activity) {
        // The manager is created once, from the first activity passed in, but initAds runs on
        // every call.
        if (sdk == null) sdk = new MaxAdManager(activity);
        sdk.initAds();
    }
}
