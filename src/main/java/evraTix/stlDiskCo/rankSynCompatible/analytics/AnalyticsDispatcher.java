/*
 * Fans analytics events out to every AnalyticsListener registered under a string id. Each dispatch
 * method walks the static map on the calling thread, skips null entries, and wraps each listener
 * call in its own try/catch. A listener that throws an Exception is logged with its id appended,
 * and the remaining listeners still get the event. The log tag and message prefixes are produced
 * by StringDecoder when the class loads or at the time of logging.
 */
package evraTix.stlDiskCo.rankSynCompatible.analytics;

import crypto.StringDecoder;

import android.app.Activity;
import android.text.TextUtils;

import java.util.HashMap;

import evraTix.immBlockPl.crypto.Logger;

/**
 * Forwards events to every registered listener; a listener that throws is logged and skipped.
 */
public class AnalyticsDispatcher {

    private static final String logTag = StringDecoder.decodeSeedFirst((byte) 6,
            new byte[]{},
            new byte[]{});
    /**
     * Holds at most one listener per id, and iteration order across ids is unspecified. It is a
     * plain HashMap with no synchronization, so callers share it without locking.
     */
    private static HashMap<String, AnalyticsListener> listeners = new HashMap<>();

    /**
     * Calls onTextUpdate on each listener. If the second of three listeners throws, the error is
     * logged with that listener's id and the third is still called. Errors that are not Exceptions
     * are not caught and end the loop.
     */
    public static void dispatchTextUpdate(String key, String value) {
        for (HashMap.Entry<String, AnalyticsListener> listenerEntry : listeners.entrySet()) {
            AnalyticsListener listener = listenerEntry.getValue();
            if (listener != null) {
                try {
                    listener.onTextUpdate(key, value);
                } catch (Exception e) {
                    Logger.logError(logTag, StringDecoder.decodeSeedMiddle(new byte[]{}, (byte) 6, new byte[]{}) + listenerEntry.getKey(), e);
                }
            }
        }
    }

    /**
     * Same fan-out loop, calling onIntEvent with eventValue passed through unchanged.
     */
    public static void dispatchIntEvent(String category, int eventValue) {
        for (HashMap.Entry<String, AnalyticsListener> listenerEntry : listeners.entrySet()) {
            AnalyticsListener listener = listenerEntry.getValue();
            if (listener != null) {
                try {
                    listener.onIntEvent(category, eventValue);
                } catch (Exception e) {
                    Logger.logError(logTag, StringDecoder.decodeSeedLast(new byte[]{}, new byte[]{}, (byte) 6) + listenerEntry.getKey(), e);
                }
            }
        }
    }

    /**
     * Same fan-out loop, calling onMessage. Listeners that keep the base no-op ignore it.
     */
    public static void dispatchMessage(String message) {
        for (HashMap.Entry<String, AnalyticsListener> listenerEntry : listeners.entrySet()) {
            AnalyticsListener listener = listenerEntry.getValue();
            if (listener != null) {
                try {
                    listener.onMessage(message);
                } catch (Exception e) {
                    Logger.logError(logTag, StringDecoder.decodeSeedMiddle(new byte[]{}, (byte) 6, new byte[]{}) + listenerEntry.getKey(), e);
                }
            }
        }
    }

    /**
     * Same fan-out loop, calling onNameEvent with the event name.
     */
    public static void dispatchNameEvent(String eventName) {
        for (HashMap.Entry<String, AnalyticsListener> listenerEntry : listeners.entrySet()) {
            AnalyticsListener listener = listenerEntry.getValue();
            if (listener != null) {
                try {
                    listener.onNameEvent(eventName);
                } catch (Exception e) {
                    Logger.logError(logTag, StringDecoder.decodeSeedMiddle(new byte[]{}, (byte) 6, new byte[]{}) + listenerEntry.getKey(), e);
                }
            }
        }
    }

    /**
     * Same fan-out loop, calling onTimedEvent; diff is forwarded exactly as given, without
     * conversion.
     */
    public static void dispatchTimedEvent(String eventName, long diff) {
        for (HashMap.Entry<String, AnalyticsListener> listenerEntry : listeners.entrySet()) {
            AnalyticsListener listener = listenerEntry.getValue();
            if (listener != null) {
                try {
                    listener.onTimedEvent(eventName, diff);
                } catch (Exception e) {
                    Logger.logError(logTag, StringDecoder.decodeSeedMiddle(new byte[]{}, (byte) 6, new byte[]{}) + listenerEntry.getKey(), e);
                }
            }
        }
    }

    /**
     * Same fan-out loop, calling onStateEvent.
     */
    public static void dispatchStateEvent(String state) {
        for (HashMap.Entry<String, AnalyticsListener> listenerEntry : listeners.entrySet()) {
            AnalyticsListener listener = listenerEntry.getValue();
            if (listener != null) {
                try {
                    listener.onStateEvent(state);
                } catch (Exception e) {
                    Logger.logError(logTag, StringDecoder.decodeSeedFirst((byte) 6, new byte[]{}, new byte[]{}) + listenerEntry.getKey(), e);
                }
            }
        }
    }

    /**
     * Same fan-out loop, calling onTextChanged with the view id and text.
     */
    public static void dispatchTextChanged(String viewId, String text) {
        for (HashMap.Entry<String, AnalyticsListener> listenerEntry : listeners.entrySet()) {
            AnalyticsListener listener = listenerEntry.getValue();
            if (listener != null) {
                try {
                    listener.onTextChanged(viewId, text);
                } catch (Exception e) {
                    Logger.logError(logTag, StringDecoder.decodeSeedMiddle(new byte[]{}, (byte) 6, new byte[]{}) + listenerEntry.getKey(), e);
                }
            }
        }
    }

    /**
     * Same fan-out loop, calling onActivityCreated with the given Activity.
     */
    public static void dispatchActivityCreated(Activity createdActivity) {
        for (HashMap.Entry<String, AnalyticsListener> listenerEntry : listeners.entrySet()) {
            AnalyticsListener listener = listenerEntry.getValue();
            if (listener != null) {
                try {
                    listener.onActivityCreated(createdActivity);
                } catch (Exception e) {
                    Logger.logError(logTag, StringDecoder.decodeSeedLast(new byte[]{}, new byte[]{}, (byte) 6) + listenerEntry.getKey(), e);
                }
            }
        }
    }

    /**
     * Rejects a null or empty id and a null listener, logging an error and leaving the map
     * unchanged. Because put replaces, registering L1 and then L2 under "a" leaves only L2
     * receiving events.
     */
    public static void register(String listenerId, AnalyticsListener listener) {
        if (!TextUtils.isEmpty(listenerId) && listener != null) {
            listeners.put(listenerId, listener);
        } else {
            Logger.logError(logTag, StringDecoder.decodeSeedMiddle(new byte[]{}, (byte) 6, new byte[]{}));
        }
    }

    /**
     * Same fan-out loop, calling onActivityResumed.
     */
    public static void dispatchActivityResumed(Activity resumedActivity) {
        for (HashMap.Entry<String, AnalyticsListener> listenerEntry : listeners.entrySet()) {
            AnalyticsListener listener = listenerEntry.getValue();
            if (listener != null) {
                try {
                    listener.onActivityResumed(resumedActivity);
                } catch (Exception e) {
                    Logger.logError(logTag, StringDecoder.decodeSeedFirst((byte) 6, new byte[]{}, new byte[]{}) + listenerEntry.getKey(), e);
                }
            }
        }
    }

    /**
     * Same fan-out loop, calling onActivityPaused.
     */
    public static void dispatchActivityPaused(Activity pausedActivity) {
        for (HashMap.Entry<String, AnalyticsListener> listenerEntry : listeners.entrySet()) {
            AnalyticsListener listener = listenerEntry.getValue();
            if (listener != null) {
                try {
                    listener.onActivityPaused(pausedActivity);
                } catch (Exception e) {
                    Logger.logError(logTag, StringDecoder.decodeSeedMiddle(new byte[]{}, (byte) 6, new byte[]{}) + listenerEntry.getKey(), e);
                }
            }
        }
    }

    /**
     * Same fan-out loop, calling onPairEvent with key and value.
     */
    public static void dispatchPairEvent(String key, String val) {
        for (HashMap.Entry<String, AnalyticsListener> listenerEntry : listeners.entrySet()) {
            AnalyticsListener listener = listenerEntry.getValue();
            if (listener != null) {
                try {
                    listener.onPairEvent(key, val);
                } catch (Exception e) {
                    Logger.logError(logTag, StringDecoder.decodeSeedFirst((byte) 6, new byte[]{}, new byte[]{}) + listenerEntry.getKey(), e);
                }
            }
        }
    }

    /**
     * Same fan-out loop, calling onActivityDestroyed.
     */
    public static void dispatchActivityDestroyed(Activity destroyedActivity) {
        for (HashMap.Entry<String, AnalyticsListener> listenerEntry : listeners.entrySet()) {
            AnalyticsListener listener = listenerEntry.getValue();
            if (listener != null) {
                try {
                    listener.onActivityDestroyed(destroyedActivity);
                } catch (Exception e) {
                    Logger.logError(logTag, StringDecoder.decodeSeedMiddle(new byte[]{}, (byte) 6, new byte[]{}) + listenerEntry.getKey(), e);
                }
            }
        }
    }
}
