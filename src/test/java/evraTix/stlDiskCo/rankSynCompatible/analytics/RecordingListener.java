/*
 * Test listener that records each dispatched callback as one text entry in events, in call order.
 * register() creates one, adds it to AnalyticsDispatcher under the id "recording" and returns it.
 */
package evraTix.stlDiskCo.rankSynCompatible.analytics;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** Test support: a dispatcher listener that writes down what reaches it. */
public class RecordingListener extends AnalyticsListener {
    public final List<String> events = new ArrayList<>();

    public static RecordingListener register() {
        RecordingListener listener = new RecordingListener();
        // The id is non-empty because the dispatcher skips listeners registered with an empty one.
        AnalyticsDispatcher.register("recording", listener);
        return listener;
    }

    /**
     * Examples: onIntEvent("coins", 5) records "coins=5", and onTimedEvent("level", 42) records
     * "level 42ms".
     */
    @Override void onIntEvent(String category, int value) { events.add(category + "=" + value); }
    @Override void onActivityPaused(Activity activity) { events.add("paused"); }
    @Override void onPairEvent(String key, String value) { events.add(key + "=" + value); }
    @Override void onMessage(String message) { events.add("message " + message); }
    @Override void onTimedEvent(String name, long millis) { events.add(name + " " + millis + "ms"); }
}
