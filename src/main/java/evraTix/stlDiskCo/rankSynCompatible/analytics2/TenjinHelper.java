/*
 * Wraps the Tenjin attribution SDK. It builds one shared TenjinSDK instance from the current
 * Activity and connects it on each resume. It forwards named events, ad-revenue transactions and
 * retention milestones to that instance. Until attributionSent is set, each session start also
 * requests attribution info, saves the answer into LocalPrefs and hands it to AnalyticsReporter,
 * while a main-thread handler re-runs startSession after attributionDelayMillis. Retention
 * counters live in LocalPrefs across launches. init must run before the first SDK use, because
 * getSdkInstance reads apiKey only once and then caches the instance.
 */
package evraTix.stlDiskCo.rankSynCompatible.analytics2;

import crypto.StringDecoder;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tenjin.android.AttributionInfoCallback;
import com.tenjin.android.TenjinSDK;

import java.util.Map;

import bradeLix.coInnerException.endConstruct.arrowProPseu;

import evraTix.immBlockPl.cache.LocalPrefs;
import evraTix.immBlockPl.crypto.Logger;
import evraTix.stlDiskCo.rankSynCompatible.HostBridge;
import app.core.tracking.TrackingSettings;
import evraTix.stlDiskCo.rankSynCompatible.AppEnvironment;
import evraTix.stlDiskCo.rankSynCompatible.remoteconfig.RemoteConfig;
import evraTix.stlDiskCo.rankSynCompatible.nestedEvComposition.AnalyticsReporter;

/**
 * All members are static, so the class works as one process-wide set of state shared by every
 * Activity callback and SDK callback that reaches it.
 */
public class TenjinHelper {
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 25);
    public static final String PREF_KEY_APP_VERSION = StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 25);
    public static final String PREF_KEY_ATTR_TOKEN = StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 25);
    public static final String DAY3_EVENT_CONFIG_KEY = StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 25);
    public static final String PREF_KEY_SESSION_COUNT = StringDecoder.decodeSeedFirst((byte) 25, new byte[]{}, new byte[]{});
    public static final String PREF_KEY_APP_SUBVERSION = StringDecoder.decodeSeedMiddle(new byte[]{}, (byte) 25, new byte[]{});
    public static final String PREF_KEY_RETENTION_DAY = StringDecoder.decodeSeedFirst((byte) 25, new byte[]{}, new byte[]{});
    public static final String EVENT_RETENTION_DAY2 = StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 25);
    public static final String PREF_KEY_INSTALL_TIME = StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 25);
    public static final String EVENT_RETENTION_DAY3 = StringDecoder.decodeSeedMiddle(new byte[]{}, (byte) 25, new byte[]{});
    public static final String PREF_KEY_SESSION_START = StringDecoder.decodeSeedMiddle(new byte[]{}, (byte) 25, new byte[]{});
    public static final String PREF_KEY_LAST_EVENT = StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 25);
    public static final String PREF_KEY_CAMPAIGN = StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 25);
    public static final String PREF_KEY_NETWORK = StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 25);
    public static final String EVENT_CUSTOM_A = StringDecoder.decodeSeedFirst((byte) 25, new byte[]{}, new byte[]{});
    public static final String PREF_KEY_COUNTER = StringDecoder.decodeSeedFirst((byte) 25, new byte[]{}, new byte[]{});
    public static final String PREF_KEY_REFERRER = StringDecoder.decodeSeedFirst((byte) 25, new byte[]{}, new byte[]{});
    public static final String PREF_KEY_CLICK_TIME = StringDecoder.decodeSeedFirst((byte) 25, new byte[]{}, new byte[]{});
    public static final String ATTRIBUTION_FLAG_KEY = StringDecoder.decodeSeedFirst((byte) 25, new byte[]{}, new byte[]{});
    /**
     * Set once a stored or freshly received attribution value has been handed to
     * AnalyticsReporter. While it stays false, every startSession call starts another fetch, and
     * nothing in this class clears it again.
     */
    public static boolean attributionSent = false;
    /**
     * Equals 24 * 60 * 60 * 1000 milliseconds. isAttributionValid uses it as the window after
     * install in which an organic user still counts.
     */
    public static final long MILLIS_PER_DAY = 86400000L;
    /**
     * Stamped by startSession each time it begins an attribution fetch.
     */
    private static long sessionStartTime = 0L;
    /**
     * isAttributionValid treats an empty token here as disabled, whatever the remote flag says.
     */
    private static String appToken = "";
    /**
     * init first sets this from manifest metadata, and each isAttributionValid call then
     * overwrites it from remote config and the token.
     */
    private static boolean isEnabled = false;
    /**
     * Read from app metadata in init and passed to TenjinSDK.getInstance. A value that is still
     * empty when the instance is first built stays in use, because the instance is cached.
     */
    public static String apiKey = "";
    /**
     * Once non-null, getSdkInstance returns this without repeating its setup calls.
     */
    public static TenjinSDK sdkInstance = null;
    private static final int MILLIS_PER_SECOND = 1000;
    /**
     * Starts at zero, so the first fetch is never throttled: currentTime minus 0 far exceeds the
     * delay. Only a successful callback updates it, so a request that fails or never answers does
     * not hold back the next one.
     */
    private static long lastAttributionTime = 0L;
    /**
     * Serves two purposes: the delay before the retried startSession, and the minimum gap between
     * two attribution requests.
     */
    private static long attributionDelayMillis = 5000; // 5 secs
    /**
     * Shared by the referrer branch and the fallback in onSuccess, so HostBridge.showText from
     * either path runs at most once per process for these two calls.
     */
    private static boolean referrerHandled = false;
    /**
     * Bound to the main looper. Because both fetchAttribution and onActivityPaused clear it with
     * removeCallbacksAndMessages(null), at most one delayed retry is pending at any time.
     */
    private static final Handler sessionHandler = new Handler(Looper.getMainLooper());

    public static void onAppStart(Activity activity, Application application, boolean trackRetention) {

    }


    /**
     * startSession runs first, so the SDK is built and connected before trackRetention may send
     * the day-two event through it.
     */
    public static void onActivityResumed(Activity activity) {
        startSession(activity);
        trackRetention(activity);
    }


    /**
     * Drops the pending delayed startSession, so no retry fires while the activity is in the
     * background. The null argument removes every message and callback on this handler.
     */
    public static void onActivityPaused(Activity activity) {
        sessionHandler.removeCallbacksAndMessages(null);
    }


    public static void onActivityStopped(Activity activity) {

    }


    /**
     * Logs the name, then sends it only when remote config allows event tracking. The event is
     * dropped without error when getSdkInstance returns null, because no Activity is available or
     * setup threw.
     */
    public static void trackEvent(String eventName) {
        Logger.logWarn(LOG_TAG, StringDecoder.decodeSeedMiddle(new byte[]{}, (byte) 25, new byte[]{}) + eventName);
        if (!RemoteConfig.isEventTrackingEnabled()) {
            return;
        }
        TenjinSDK tenjin = getSdkInstance();
        if (tenjin != null) {
            tenjin.eventWithName(eventName);
        }
    }


    /**
     * Sends only names found in TrackingSettings' listed set. Unlike trackEvent, this method does
     * not check RemoteConfig.isEventTrackingEnabled.
     */
    static void trackEventWhenListed(String eventName) {
        Logger.logWarn(LOG_TAG, StringDecoder.decodeSeedMiddle(new byte[]{}, (byte) 25, new byte[]{}) + eventName);
        if (!TrackingSettings.getListedEventNames().contains(eventName)) {
            Logger.logWarn(LOG_TAG, StringDecoder.decodeSeedMiddle(new byte[]{}, (byte) 25, new byte[]{}) + eventName);
            return;
        }
        Logger.logWarn(LOG_TAG, StringDecoder.decodeSeedFirst((byte) 25, new byte[]{}, new byte[]{}));
        TenjinSDK tenjin = getSdkInstance();
        if (tenjin != null) {
            tenjin.eventWithName(eventName);
        }
    }


    /**
     * Checks by reflection that the SDK class is loadable, so a missing dependency ends with a log
     * line instead of a crash. It then reschedules startSession and, unless the last successful
     * reply was too recent, asks the SDK for attribution asynchronously. The outer try turns any
     * exception here into a log line.
     */
    private static void fetchAttribution(TenjinSDK sdk, Activity activity) {
        Logger.logWarn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 25));
        
        try {
            try {
                // Class.forName throws ClassNotFoundException when the named class is not on the
                // runtime classpath; that exception is caught below and ends the method.
                Class.forName(StringDecoder.decodeSeedMiddle(new byte[]{}, (byte) 25, new byte[]{}));
            } catch (ClassNotFoundException e) {
                Logger.logInfo(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 25));
                return;
            }
            if (sdk == null) {
                Logger.logInfo(LOG_TAG, StringDecoder.decodeSeedFirst((byte) 25, new byte[]{}, new byte[]{}));
                return;
            }
            long currentTime = System.currentTimeMillis();
            long timeSinceLastAttribution = currentTime - lastAttributionTime;

            // Schedule another session start after the delay, replacing one still pending
            sessionHandler.removeCallbacksAndMessages(null);
            // Forms a retry loop: startSession calls fetchAttribution, which posts startSession
            // again. The loop ends once attributionSent is true, because startSession then skips
            // the fetch, or when onActivityPaused clears the handler.
            sessionHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Logger.logWarn(StringDecoder.decodeSeedMiddle(new byte[]{}, (byte) 81, new byte[]{}), StringDecoder.decodeSeedMiddle(new byte[]{}, (byte) 81, new byte[]{}));
                    startSession(activity);
                }
            }, attributionDelayMillis);

            // Skip if the last attribution request was too recent
            if (timeSinceLastAttribution < attributionDelayMillis) {
                Logger.logVerbose(LOG_TAG, StringDecoder.decodeSeedFirst((byte) 25, new byte[]{}, new byte[]{}));
                return;
            }

            sdk.getAttributionInfo(new AttributionInfoCallback() {
                @Override
                public void onSuccess(Map<String, String> attParams) {
                    try {
                        // Stamped before the null check, so a null reply still starts the throttle
                        // window.
                        lastAttributionTime = System.currentTimeMillis();

                        try {
                            // A null map returns before anything is stored, so attributionSent
                            // stays false and the retry loop keeps asking.
                            if (attParams == null) {
                                Logger.logError(StringDecoder.decodeSeedMiddle(new byte[]{}, (byte) 81, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 81));
                                return;
                            }

                            Logger.logWarn(StringDecoder.decodeSeedMiddle(new byte[]{}, (byte) 81, new byte[]{}), StringDecoder.decodeSeedMiddle(new byte[]{}, (byte) 81, new byte[]{}) + attParams.toString());

                            // Retrieve the stored value if it exists
                            String storedValue = LocalPrefs.getString(StringDecoder.decodeSeedMiddle(new byte[]{}, (byte) 81, new byte[]{}), "");

                            // A value saved on an earlier launch short-circuits the callback. It
                            // is forwarded and marks attribution as sent, and the new map is then
                            // neither stored nor parsed.
                            if (!TextUtils.isEmpty(storedValue)) {
                                Logger.logWarn(StringDecoder.decodeSeedMiddle(new byte[]{}, (byte) 81, new byte[]{}), StringDecoder.decodeSeedFirst((byte) 81, new byte[]{}, new byte[]{}) + storedValue);

                                // Pass the stored value to AnalyticsReporter for processing
                                AnalyticsReporter.getInstance().sendQueuedEventSimple(StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 81), storedValue);

                                attributionSent = true;

                                return; // Exit here after handling the stored value
                            }

                            // Store each attribution entry
                            for (Map.Entry<String, String> entry : attParams.entrySet()) {
                                String key = entry.getKey();
                                String value = entry.getValue();

                                Logger.logWarn(StringDecoder.decodeSeedMiddle(new byte[]{}, (byte) 81, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 81) + key);
                                Logger.logWarn(StringDecoder.decodeSeedMiddle(new byte[]{}, (byte) 81, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 81) + value);

                                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                                    LocalPrefs.putString(StringDecoder.decodeSeedFirst((byte) 81, new byte[]{}, new byte[]{}) + key, value);
                                }
                            }

                            // Each of the next three keys is copied to its own preference slot
                            // inside its own try, so one failed write does not stop the others.
                            // Map.get may still return null when the key maps to null.
                            if (attParams.containsKey(StringDecoder.decodeSeedMiddle(new byte[]{}, (byte) 81, new byte[]{}))) {
                                try {
                                    LocalPrefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 81), attParams.get(StringDecoder.decodeSeedMiddle(new byte[]{}, (byte) 81, new byte[]{})));
                                } catch (Exception e) {
                                    Logger.logError(StringDecoder.decodeSeedMiddle(new byte[]{}, (byte) 81, new byte[]{}), e.getMessage());
                                }
                            }

                            if (attParams.containsKey(StringDecoder.decodeSeedFirst((byte) 81, new byte[]{}, new byte[]{}))) {
                                try {
                                    LocalPrefs.putString(StringDecoder.decodeSeedMiddle(new byte[]{}, (byte) 81, new byte[]{}), attParams.get(StringDecoder.decodeSeedFirst((byte) 81, new byte[]{}, new byte[]{})));
                                } catch (Exception e) {
                                    Logger.logError(StringDecoder.decodeSeedMiddle(new byte[]{}, (byte) 81, new byte[]{}), e.getMessage());
                                }
                            }

                            if (attParams.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 81))) {
                                try {
                                    // Save the value
                                    LocalPrefs.putString(StringDecoder.decodeSeedMiddle(new byte[]{}, (byte) 81, new byte[]{}), attParams.get(StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 81)));
                                } catch (Exception e) {
                                    Logger.logError(StringDecoder.decodeSeedMiddle(new byte[]{}, (byte) 81, new byte[]{}), e.getMessage());
                                }
                            }
                            // Handles one specific key. Its value is normalised: if it matches any
                            // of four constants, ignoring case, it is replaced by a single
                            // constant. equalsIgnoreCase on a non-null constant returns false for
                            // a null argument, so a null value passes through unchanged.
                            if (attParams.containsKey(StringDecoder.decodeSeedFirst((byte) 81, new byte[]{}, new byte[]{}))) {
                                // Save the value
                                try {
                                    referrerHandled = true;
                                    String attributionValue = attParams.get(StringDecoder.decodeSeedFirst((byte) 81, new byte[]{}, new byte[]{}));
                                    if (StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 81).equalsIgnoreCase(attributionValue) ||
                                            StringDecoder.decodeSeedMiddle(new byte[]{}, (byte) 81, new byte[]{}).equalsIgnoreCase(attributionValue) ||
                                            StringDecoder.decodeSeedFirst((byte) 81, new byte[]{}, new byte[]{}).equalsIgnoreCase(attributionValue) ||
                                            StringDecoder.decodeSeedFirst((byte) 81, new byte[]{}, new byte[]{}).equalsIgnoreCase(attributionValue)) {
                                        attributionValue = StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 81);
                                    }
                                    // The value is saved even when empty, but attributionSent
                                    // becomes true only for a non-empty value, so an empty one
                                    // keeps the retry loop alive.
                                    LocalPrefs.putString(StringDecoder.decodeSeedMiddle(new byte[]{}, (byte) 81, new byte[]{}), attributionValue);
                                    if (!TextUtils.isEmpty(attributionValue)) {
                                        attributionSent = true;
                                    }
                                    HostBridge.showText(StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 81));
                                    // Copied into a new local variable because the anonymous
                                    // Runnable can only capture an effectively final local, and
                                    // attributionValue is reassigned above.
                                    String finalAttributionValue = attributionValue;
                                    // Posting to the main looper makes AnalyticsReporter's execute
                                    // and send run on the UI thread, whichever thread delivered
                                    // the SDK callback. execute is called before the queued event
                                    // is sent.
                                    Handler mainHandler = new Handler(Looper.getMainLooper());
                                    mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            AnalyticsReporter.getInstance().execute();

                                            // Pass the stored value to AnalyticsReporter for processing
                                            AnalyticsReporter.getInstance().sendQueuedEventSimple(StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) -12), finalAttributionValue);
                                        }
                                    });

                                } catch (Exception e) {
                                    Logger.logError(StringDecoder.decodeSeedMiddle(new byte[]{}, (byte) 81, new byte[]{}), e.getMessage());
                                }
                            }
                            // Fallback for a reply without the key above: the same text is shown
                            // once if the referrer branch has not already shown it.
                            try {
                                if (!referrerHandled) {
                                    referrerHandled = true;
                                    HostBridge.showText(StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 81));
                                }
                            } catch (Exception e) {
                                Logger.logError(StringDecoder.decodeSeedMiddle(new byte[]{}, (byte) 81, new byte[]{}), e.getMessage());
                            }
                        } catch (Exception e) {
                            Logger.logError(StringDecoder.decodeSeedMiddle(new byte[]{}, (byte) 81, new byte[]{}), e.getMessage());
                        }

                    } catch (Exception e) {
                        Logger.logError(StringDecoder.decodeSeedMiddle(new byte[]{}, (byte) 81, new byte[]{}), e.getMessage());
                    }
                }

            });
        } catch (Exception e) {
            Logger.logError(LOG_TAG, e.getMessage());
        }
    }


    /**
     * Recomputes isEnabled from the remote flag and a non-empty appToken, replacing the value from
     * init. For organic installs it also requires the install to be at most one day old. Example:
     * an install 30 hours ago gives 108,000,000 ms > 86,400,000, so the result is false. For
     * non-organic installs only isEnabled matters.
     */
    static boolean isAttributionValid(boolean isOrganic) {
        isEnabled = RemoteConfig.getBoolean(ATTRIBUTION_FLAG_KEY, false) && !TextUtils.isEmpty(appToken);

        long lastInstallTime = TrackingSettings.getInstallTime();
        if (isOrganic) {
            return isEnabled && (System.currentTimeMillis() - lastInstallTime) <= MILLIS_PER_DAY;
        }

        return isEnabled;
    }


    /**
     * Builds the SDK lazily. When no Activity is available it returns null without caching
     * anything, so a later call tries again.
     */
    static TenjinSDK getSdkInstance() {
        if (sdkInstance != null) return sdkInstance;

        Activity activity = arrowProPseu.getActivity();
        if (activity == null) return null;

        try {
            sdkInstance = TenjinSDK.getInstance(activity, apiKey);
            // Configures the new instance once: event caching, app subversion, store type and a
            // customer user id taken from AnalyticsReporter's device id for this activity.
            sdkInstance.setCacheEventSetting(true);
            sdkInstance.appendAppSubversion(TrackingSettings.getAppSubversion());

            sdkInstance.setAppStore(TenjinSDK.AppStoreType.googleplay);
            sdkInstance.setCustomerUserId(AnalyticsReporter.getInstance().getDeviceId(activity));

            LocalPrefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 25), StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 25));
            // Records the SDK's installation id and customer user id in AnalyticsRegistry, so
            // other trackers can read them.
            AnalyticsRegistry.setAttributionIds(StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 25), sdkInstance.getAnalyticsInstallationId(), sdkInstance.getCustomerUserId());

            // Any exception during creation or setup is logged and reported to the caller as null,
            // the same result as having no Activity.
            return sdkInstance;
        } catch (Exception e) {
            Logger.logError(LOG_TAG, e.getMessage());
            return null;
        }
    }


    /**
     * Connects the SDK on every call, but fetches attribution only while attributionSent is false.
     */
    public static void startSession(Activity activity) {
        Logger.logWarn(LOG_TAG, StringDecoder.decodeSeedFirst((byte) 25, new byte[]{}, new byte[]{}));
        try {
            TenjinSDK sdk = getSdkInstance();
            if (sdk != null) {
                sdk.connect();

                if (!attributionSent) {
                    sessionStartTime = System.currentTimeMillis();
                    fetchAttribution(sdk, activity);  // Try to fetch attribution on session start
                }

            }
        } catch (Exception e) {
            Logger.logError(LOG_TAG, e.getMessage());
        }

        // Register the callback sender when enabled
        if (RemoteConfig.isCallbackSenderEnabled()) {
            AnalyticsRegistry.addEventNameListener(StringDecoder.decodeSeedFirst((byte) 25, new byte[]{}, new byte[]{}), new CallbackEventSender());
        }
    }


    /**
     * Sends the revenue only when one metadata value equals a constant; otherwise it logs and
     * returns. The quantity is fixed at 1, and the other arguments come straight from the event's
     * fields.
     */
    public static void trackTransaction(AdRevenueEvent event) {
        if (!StringDecoder.decodeSeedMiddle(new byte[]{}, (byte) 25, new byte[]{}).equals(AppEnvironment.getMetaData(PREF_KEY_APP_SUBVERSION))) {
            Logger.logVerbose(StringDecoder.decodeSeedFirst((byte) 25, new byte[]{}, new byte[]{}));
            return;
        }


        Logger.logError(StringDecoder.decodeSeedMiddle(new byte[]{}, (byte) 25, new byte[]{}));
        TenjinSDK sdk = getSdkInstance();
        if (sdk != null) {
            sdk.transaction(event.network, event.currency, 1, event.revenue, event.placement, event.adUnit);
        }
    }


    public static void trackCustomEvent(String eventName) {
        if (!RemoteConfig.isEventTrackingEnabled()) {
            return;
        }
        TenjinSDK tenjin = getSdkInstance();
        if (tenjin != null) {
            tenjin.eventWithName(eventName);
        }
    }


    /**
     * Counts calls in LocalPrefs, starting from 1 when nothing is stored. Example: the first call
     * reads 1 and writes 2, and the second reads 2 and writes 3. The third reads 3, fires the
     * gated events and writes 4. From then on each call reads 4, which is above 3, and returns
     * before writing, so the counter stays at 4 and the events fire at most once.
     */
    public static void trackRetentionCounter() {
        try {
            int counter = LocalPrefs.getInt(PREF_KEY_SESSION_START, 1);
            Logger.logError(LOG_TAG, StringDecoder.decodeSeedMiddle(new byte[]{}, (byte) 25, new byte[]{}) + counter);
            if (counter > 3) {
                Logger.logError(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 25));
                return; // Counter exceeded the max value
            } else if (counter == 3) {
                // Counter reached three
                Logger.logError(LOG_TAG, StringDecoder.decodeSeedMiddle(new byte[]{}, (byte) 25, new byte[]{}));
                // Sends the event named by PREF_KEY_INSTALL_TIME only when the metadata under
                // PREF_KEY_ATTR_TOKEN matches the constant.
                if (StringDecoder.decodeSeedMiddle(new byte[]{}, (byte) 25, new byte[]{}).equals(AppEnvironment.getMetaData(PREF_KEY_ATTR_TOKEN))) {
                    TenjinSDK tenjin = getSdkInstance();
                    if (tenjin != null) {
                        tenjin.eventWithName(PREF_KEY_INSTALL_TIME);
                    }
                    Logger.logError(LOG_TAG, StringDecoder.decodeSeedMiddle(new byte[]{}, (byte) 25, new byte[]{}));
                }

                // The EVENT_RETENTION_DAY3 event needs three things at once:
                // TrackingSettings.wasSeenToday is true, a stored boolean is true, and the
                // metadata under DAY3_EVENT_CONFIG_KEY matches.
                if (TrackingSettings.wasSeenToday()) {
                    Logger.logError(LOG_TAG, StringDecoder.decodeSeedMiddle(new byte[]{}, (byte) 25, new byte[]{}) + LocalPrefs.getBoolean(StringDecoder.decodeSeedMiddle(new byte[]{}, (byte) 25, new byte[]{}), false));
                    if (LocalPrefs.getBoolean(StringDecoder.decodeSeedMiddle(new byte[]{}, (byte) 25, new byte[]{}), false) && StringDecoder.decodeSeedMiddle(new byte[]{}, (byte) 25, new byte[]{}).equals(AppEnvironment.getMetaData(DAY3_EVENT_CONFIG_KEY))) {
                        TenjinSDK tenjin = getSdkInstance();
                        if (tenjin != null) {
                            tenjin.eventWithName(EVENT_RETENTION_DAY3);
                        }
                        Logger.logError(LOG_TAG, StringDecoder.decodeSeedFirst((byte) 25, new byte[]{}, new byte[]{}));
                    }
                }
            }
            LocalPrefs.putInt(PREF_KEY_SESSION_START, counter + 1);
        } catch (Exception e) {
            Logger.logError(LOG_TAG, e.getMessage());
        }
    }


    /**
     * Tracks a single next-day return. It keeps a timestamp under PREF_KEY_COUNTER and a counter
     * under PREF_KEY_CLICK_TIME, starting at 1. Once the counter reaches 2 the method returns at
     * once, so the day-two event can fire at most once per install.
     */
    private static void trackRetention(Activity activity) {
        try {
            long referralTime = LocalPrefs.getLong(PREF_KEY_COUNTER, 0L);
            int counter = LocalPrefs.getInt(PREF_KEY_CLICK_TIME, 1);
            if (counter >= 2) {
                Logger.logError(LOG_TAG, StringDecoder.decodeSeedMiddle(new byte[]{}, (byte) 25, new byte[]{}));

                return; // Counter exceeded the max value
            } else {
                long currentMillis = System.currentTimeMillis();
                // On the first call no timestamp is stored yet, so the current time becomes the
                // reference. That first call therefore always takes the same-day branch.
                if (referralTime == 0L) {
                    referralTime = currentMillis;
                    LocalPrefs.putLong(PREF_KEY_COUNTER, referralTime);
                }

                if (TrackingSettings.isSameDay(currentMillis, referralTime)) {
                    Logger.logError(LOG_TAG, StringDecoder.decodeSeedFirst((byte) 25, new byte[]{}, new byte[]{}));
                    // While still on the reference day, a stored boolean is copied into
                    // PREF_KEY_REFERRER. The day-two check below reads it.
                    LocalPrefs.putBoolean(PREF_KEY_REFERRER, LocalPrefs.getBoolean(StringDecoder.decodeSeedMiddle(new byte[]{}, (byte) 25, new byte[]{}), false));

                } else {
                    Logger.logError(LOG_TAG, StringDecoder.decodeSeedFirst((byte) 25, new byte[]{}, new byte[]{}));
                    // Example: on the reference day the counter stays 1. On a later call for which
                    // isSameDay returns false it becomes 2, and the event fires if
                    // PREF_KEY_REFERRER is true and the metadata under PREF_KEY_APP_VERSION
                    // matches.
                    counter++;
                    if (counter == 2 && LocalPrefs.getBoolean(PREF_KEY_REFERRER, false) && StringDecoder.decodeSeedMiddle(new byte[]{}, (byte) 25, new byte[]{}).equals(AppEnvironment.getMetaData(PREF_KEY_APP_VERSION))) {
                        Logger.logError(LOG_TAG, StringDecoder.decodeSeedFirst((byte) 25, new byte[]{}, new byte[]{}));
                        TenjinSDK tenjin = getSdkInstance();
                        if (tenjin != null) {
                            tenjin.eventWithName(EVENT_RETENTION_DAY2);
                        }
                        Logger.logWarn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 25));
                    }
                    // The counter and timestamp are saved whether or not the event fired, so a
                    // return on a later day counts only once.
                    LocalPrefs.putInt(PREF_KEY_CLICK_TIME, counter);
                    LocalPrefs.putLong(PREF_KEY_COUNTER, currentMillis);
                }
            }
        } catch (Exception e) {
            Logger.logError(LOG_TAG, e.getMessage());
        }
    }


    /**
     * Reads the SDK key and the attribution flag from app metadata, then registers ten handler
     * objects with AnalyticsRegistry, each under its own key. It must run before anything calls
     * getSdkInstance, because apiKey is read only when the instance is first built.
     */
    public static void init(Application application, boolean mainProcess) {
        apiKey = AppEnvironment.getMetaData(StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 25));
        // Boolean.parseBoolean returns false for null or any text other than "true" (ignoring
        // case), so missing metadata leaves attribution disabled until isAttributionValid
        // recomputes it.
        isEnabled = Boolean.parseBoolean(AppEnvironment.getMetaData(ATTRIBUTION_FLAG_KEY));

        AnalyticsRegistry.addImpressionListener(StringDecoder.decodeSeedFirst((byte) 25, new byte[]{}, new byte[]{}), new AdImpressionHandler());

        AnalyticsRegistry.addEventNameListener(StringDecoder.decodeSeedFirst((byte) 25, new byte[]{}, new byte[]{}), new ConditionalEventSender());

        AnalyticsRegistry.addNoticeListener(StringDecoder.decodeSeedFirst((byte) 25, new byte[]{}, new byte[]{}), new ListedEventSender());

        AnalyticsRegistry.addSaveCountListener(StringDecoder.decodeSeedFirst((byte) 25, new byte[]{}, new byte[]{}), new SaveCountTrigger());

        AnalyticsRegistry.addShareCountListener(StringDecoder.decodeSeedFirst((byte) 25, new byte[]{}, new byte[]{}), new ShareCountTrigger());

        AnalyticsRegistry.addPurchaseListener(StringDecoder.decodeSeedFirst((byte) 25, new byte[]{}, new byte[]{}), new PurchaseEventSender());

        AnalyticsRegistry.addPageListener(StringDecoder.decodeSeedFirst((byte) 25, new byte[]{}, new byte[]{}), new PageEventSender());


        AnalyticsRegistry.addRevenueListener(StringDecoder.decodeSeedFirst((byte) 25, new byte[]{}, new byte[]{}), new AdRevenueHandler());


        AnalyticsRegistry.addSearchListener(StringDecoder.decodeSeedFirst((byte) 25, new byte[]{}, new byte[]{}), new LogForwarder());

        AnalyticsRegistry.addAlertListener(StringDecoder.decodeSeedFirst((byte) 25, new byte[]{}, new byte[]{}), new AlertEventSender());

    }

}
