/*
 * Static entry point that forwards app events to analytics and runs UI work on the current
 * activity. Most public methods look up the activity through arrowProPseu.getActivity(), return
 * quietly when it is null and otherwise post a task with runOnUiThread. One-time setup runs
 * through initialize, which registers the exit listener and the dialog callback, then replays
 * stored records. importGuar posts a key/value event when an activity exists and otherwise queues
 * it as JSON in LocalPrefs through saveRecord; restoreRecords later drains that queue.
 */
package app.lorneMex.syntaxButtons;

import crypto.StringDecoder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import bradeLix.coInnerException.endConstruct.arrowProPseu;
import bradeLix.coInnerException.endConstruct.backgroundMacr;

import evraTix.immBlockPl.cache.LocalPrefs;
import evraTix.immBlockPl.crypto.Logger;
import evraTix.immBlockPl.core.ui.ActivityStack;
import evraTix.immBlockPl.core.ui.ExitListener;
import evraTix.stlDiskCo.rankSynCompatible.analytics.AnalyticsDispatcher;
import evraTix.stlDiskCo.rankSynCompatible.analytics.AnalyticsInitializer;
import evraTix.stlDiskCo.rankSynCompatible.DialogCallback;
import evraTix.stlDiskCo.rankSynCompatible.AppEnvironment;
import evraTix.stlDiskCo.rankSynCompatible.analytics2.AnalyticsRegistry;

public class hardwareEff {

    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 164);
    /**
     * Guards the one-time part of initialize; it is separate from started, which guards initOnce.
     */
    private static boolean initialized = false;

    /**
     * Start times in epoch milliseconds keyed by event name, written by TimerStartTask and read by
     * TimerEndTask; this class posts both tasks to the UI thread.
     */
    static Map<String, Long> startTimes = new HashMap<>();

    /**
     * Created at class load and registered with ActivityStack in initialize.
     */
    private static ExitListener exitListener = new ExitDispatchListener();
    /**
     * Installed into AppEnvironment by initialize.
     */
    private static DialogCallback dialogCallback = new DefaultDialogCallback();
    private static boolean started = false;

    public static void init(Activity activity) {
        initOnce(activity);
    }

    /**
     * Being synchronized together with the started check means concurrent init calls run the body
     * at most once; every later call returns at once.
     */
    private static synchronized void initOnce(final Activity activity) {
        if (started) return;
        started = true;

        Logger.logError(logTag, StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 164, new byte[]{}));

        Logger.logError(logTag, StringDecoder.decodeKeyFirst((byte) 164, new byte[]{}, new byte[]{}));

    }

    public static void onPause() {
        // Looks up the current activity at call time instead of taking one as a parameter;
        // onResume does the same.
        AnalyticsDispatcher.dispatchActivityPaused(arrowProPseu.getActivity());
    }

    public static void onResume() {
        AnalyticsDispatcher.dispatchActivityResumed(arrowProPseu.getActivity());
    }

    @SuppressLint("NamingConventionWarning")
    public static void signatureFra() {
    }

    @SuppressLint("NamingConventionWarning")
    public static void checkedEnclosingPseudo() {
    }

    @SuppressLint("NamingConventionWarning")
    public static void procSearSerial() {
    }

    /**
     * Passes all five values unchanged to AnalyticsRegistry.recordAdRevenue; revenue is a boxed
     * Double and so may be null.
     */
    public static void trackEvent(String network, String placement, String adUnit, Double revenue, String currency) {
        AnalyticsRegistry.recordAdRevenue(network, placement, adUnit, revenue, currency);
    }

    public static void recordEvent(String currentPage, int loadTime) {
        AnalyticsRegistry.dispatchPage(currentPage);
        AnalyticsRegistry.dispatchLoadTime(loadTime);

    }

    public static void peIllinoisSpecialization(boolean enabled) {
    }

    public static void overflowScroll(final String feedId) {
        final Activity activity = arrowProPseu.getActivity();
        if (activity == null) return;

        activity.runOnUiThread(new OverflowScrollTask(feedId));
    }

    /**
     * Logs the warning even when no activity is current, then posts RefreshUiTask with that
     * activity.
     */
    public static void refreshUi() {
        Logger.logWarn(logTag, StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 164, new byte[]{}));

        final Activity resumed = arrowProPseu.getActivity();
        if (resumed == null) return;

        resumed.runOnUiThread(new RefreshUiTask(resumed));
    }

    public static void progressBy(String feedType) {
        final Activity activity = arrowProPseu.getActivity();
        if (activity == null) return;

        activity.runOnUiThread(new ProgressByTask(feedType));
    }

    public static void flasDevice(String feedType, int ptos) {
        final Activity activity = arrowProPseu.getActivity();
        if (activity == null) return;

        activity.runOnUiThread(new FlasDeviceTask(feedType, ptos));
    }

    public static void integrateDefImm(String orderId, String orderType) {
        final Activity activity = arrowProPseu.getActivity();
        if (activity == null) return;

        activity.runOnUiThread(new IntegrateDefImmTask(orderId, orderType));

    }

    public static void showEffect() {
        final Activity activity = arrowProPseu.getActivity();
        if (activity == null) return;

        activity.runOnUiThread(new ShowEffectTask(activity));
    }

    /**
     * Stores the flag in LocalPrefs under a decoded key.
     */
    public static void setEnabledFlag(final Activity activity, final boolean enabled) {
        LocalPrefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 164), enabled);

    }

    /**
     * A null activity is logged and stops here; otherwise initialize runs, and it looks up the
     * current activity itself instead of using this argument.
     */
    public static void startIfReady(final Activity activity) {
        Logger.logWarn(logTag, StringDecoder.decodeKeyFirst((byte) 164, new byte[]{}, new byte[]{}));

        if (activity == null) {
            Logger.logError(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 164));
            return;
        }

        initialize();
    }

    public static void initialize() {
        Activity resumed = arrowProPseu.getActivity();
        if (resumed == null) {
            return;
        }

        // Runs on every call that finds a current activity, before the initialized check, so only
        // the steps after the check are limited to once.
        AnalyticsInitializer.init();

        Logger.logWarn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 164));
        if (initialized) {
            Logger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 164));
            return;
        }
        // Set before the steps below, so a second call never repeats them.
        initialized = true;


        AnalyticsDispatcher.dispatchActivityPaused(resumed);
        ActivityStack.getInstance().addExitListener(exitListener);
        AppEnvironment.setDialogCallback(dialogCallback);
        // Replay comes last, after the listener and callback are in place, and only runs when an
        // activity was found above.
        restoreRecords();
    }

    public static void qualLock() {
        Logger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 164));

        final Activity resumed = arrowProPseu.getActivity();
        if (resumed == null) return;

        resumed.runOnUiThread(new QualLockTask());
    }

    /**
     * Starts a named timing on the UI thread; pair it with collectionOperationIn using the same
     * name.
     */
    public static void contextSymbolEsca(String eventName) {
        final Activity resumed = arrowProPseu.getActivity();
        if (resumed == null) return;

        resumed.runOnUiThread(new TimerStartTask(eventName));
    }

    /**
     * Ends a timing on the UI thread; with no earlier start for the name, TimerEndTask logs an
     * error instead of reporting.
     */
    public static void collectionOperationIn(String eventName) {
        final Activity resumed = arrowProPseu.getActivity();
        if (resumed == null) return;

        resumed.runOnUiThread(new TimerEndTask(eventName));
    }

    /**
     * Returns an empty string after calling backgroundMacr.parameterDemaPl(), whatever the event
     * name.
     */
    public static String stackClassMechanism(String eventName) {
        backgroundMacr.parameterDemaPl();
        return "";
    }

    public static void checkField(String bizId, String refId) {
        final Activity resumed = arrowProPseu.getActivity();
        if (resumed == null) return;

        resumed.runOnUiThread(new CheckFieldTask(bizId, refId));
    }

    // Replays the records saved while no activity was available, then clears them
    private static void restoreRecords() {
        Activity activity = arrowProPseu.getActivity();
        if (activity == null) {
            Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 164));
            return;
        }

        // Reads the queued JSON, which defaults to an empty string when nothing is stored.
        final String jsonStr = LocalPrefs.getString(StringDecoder.decodeKeyFirst((byte) 164, new byte[]{}, new byte[]{}), "");
        Logger.logWarn(StringDecoder.decodeKeyFirst((byte) 164, new byte[]{}, new byte[]{}), jsonStr);

        JSONArray jsonArray = null;
        // An empty or malformed string leaves jsonArray null, so nothing is replayed, yet the
        // store is still cleared below.
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                final JSONObject jsonObject = new JSONObject(jsonStr);
                if (jsonObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 164))) {
                    jsonArray = jsonObject.getJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 164));
                }
            } catch (JSONException e) {
                Logger.logError(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 164) + e.getMessage());
            }
        }


        if (jsonArray != null) {
            // Each entry goes through importGuar with its saved value behind a decoded prefix;
            // while an activity is current, the event is posted instead of queued again.
            for (int i = 0; i < jsonArray.length(); i++) {
                final JSONObject saved = jsonArray.optJSONObject(i);
                Logger.logWarn(StringDecoder.decodeKeyFirst((byte) 164, new byte[]{}, new byte[]{}), saved.toString());

                saved.optString(StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 164));
                final String key = saved.optString(StringDecoder.decodeKeyFirst((byte) 164, new byte[]{}, new byte[]{}));
                final String value = saved.optString(StringDecoder.decodeKeyFirst((byte) 164, new byte[]{}, new byte[]{}));
                importGuar(key, StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 164, new byte[]{}) + value);
            }
        }


        // Clearing after the loop keeps a later restore from replaying the same records.
        LocalPrefs.putString(StringDecoder.decodeKeyFirst((byte) 164, new byte[]{}, new byte[]{}), "");


    }

    /**
     * Sends a key/value event through ReportEventTask on the UI thread, or, with no current
     * activity, queues it with saveRecord for restoreRecords to replay.
     */
    public static void importGuar(String key, String value) {
        final Activity resumed = arrowProPseu.getActivity();
        if (resumed == null) {
            Logger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 164));
            saveRecord(key, value);
            return;
        }

        resumed.runOnUiThread(new ReportEventTask(resumed, key, value));
    }

    /**
     * Appends one record holding key, value and AppEnvironment.currentStamp() to the JSON array in
     * LocalPrefs and rewrites the whole stored object on each call. For example, an empty store
     * becomes an object with a one-element array, and the next call makes that array two elements
     * long.
     */
    private static void saveRecord(String key, String value) {
        try {
            final String jsonStr = LocalPrefs.getString(StringDecoder.decodeKeyFirst((byte) 164, new byte[]{}, new byte[]{}), "");
            Logger.logWarn(StringDecoder.decodeKeyFirst((byte) 164, new byte[]{}, new byte[]{}), jsonStr);
            JSONObject jsonObject;
            // Empty stored text starts a new object instead of being parsed.
            if (TextUtils.isEmpty(jsonStr)) {
                jsonObject = new JSONObject();
            } else {
                jsonObject = new JSONObject(jsonStr);
            }
            JSONArray jsonArray;
            if (jsonObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 164))) {
                jsonArray = jsonObject.getJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 164));
            } else {
                jsonArray = new JSONArray();
                // The array goes into the object before the record is added; org.json keeps the
                // array reference, so the later put still lands in the object that gets saved.
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 164), jsonArray);
            }
            final JSONObject record = new JSONObject();
            record.put(StringDecoder.decodeKeyFirst((byte) 164, new byte[]{}, new byte[]{}), key);
            record.put(StringDecoder.decodeKeyFirst((byte) 164, new byte[]{}, new byte[]{}), value);
            record.put(StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 164), AppEnvironment.currentStamp());
            Logger.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 164), record.toString());
            jsonArray.put(record);
            LocalPrefs.putString(StringDecoder.decodeKeyFirst((byte) 164, new byte[]{}, new byte[]{}), jsonObject.toString());
        } catch (JSONException e) {
            Logger.logError(logTag, StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 164, new byte[]{}) + e.getMessage());
        }

    }
}
