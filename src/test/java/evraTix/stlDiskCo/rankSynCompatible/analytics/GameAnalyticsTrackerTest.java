/*
 * Checks that GameAnalyticsTracker sends design events to GameAnalytics only after AppEnvironment
 * has read a key from manifest metadata and a pause has run setup. Before that, events are
 * dropped. It also checks that AnalyticsDispatcher skips listeners registered with an empty id and
 * carries on past a listener that throws. The test reads the static designEvents and gameKey
 * fields of GameAnalytics directly.
 */
package evraTix.stlDiskCo.rankSynCompatible.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;

import com.gameanalytics.sdk.GameAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import evraTix.stlDiskCo.rankSynCompatible.AppEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameAnalyticsTrackerTest {

    @Test
    public void designEventsReachGameAnalyticsOnceItIsInitialised() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GameAnalyticsTracker tracker = GameAnalyticsTracker.getInstance();
        // designEvents is static and shared, so it is cleared to ignore events from earlier tests.
        GameAnalytics.designEvents.clear();

        // Before the keys are known nothing is sent.
        tracker.onTimedEvent("level_done", 42);
        assertTrue(GameAnalytics.designEvents.isEmpty());

        // The game and secret keys are read from the manifest (their names are hidden: the empty key).
        Bundle metaData = new Bundle();
        metaData.putString("", "key1");
        // The metadata goes on the package info Robolectric keeps, which is where
        // AppEnvironment.init reads it.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData = metaData;
        AppEnvironment.init(activity);
        // gameKey is set after the pause call, so the keys are taken up at pause.
        tracker.onActivityPaused(activity);
        assertEquals("key1", GameAnalytics.gameKey);

        tracker.onTimedEvent("level_done", 42);
        tracker.onIntEvent("coins", 5);
        tracker.onTextUpdate("menu", "x");
        tracker.onPairEvent("", "unnamed");
        // The list shows each format. The timed event is name and millis with no separator
        // ("level_done42"). The int event shows its value as a double ("coins=5.0"). The text
        // update shows only its first argument. The pair with an empty key sends nothing.
        assertEquals(Arrays.asList("level_done42", "coins=5.0", "menu"), GameAnalytics.designEvents);
    }

    @Test
    public void dispatcherSkipsListenersWithoutIdAndThoseThatThrow() {
        List<String> seen = new ArrayList<>();
        AnalyticsListener good = new AnalyticsListener() {
            // Records category followed by value; the pair callback below always throws.
            @Override void onIntEvent(String category, int value) { seen.add(category + value); }
            @Override void onActivityPaused(Activity activity) { }
            @Override void onPairEvent(String key, String val) { throw new IllegalStateException(); }
        };
        // Under an empty id the listener never sees "a", so only "b2" appears in seen.
        AnalyticsDispatcher.register("", good);
        AnalyticsDispatcher.dispatchIntEvent("a", 1);
        AnalyticsDispatcher.register("test", good);
        AnalyticsDispatcher.dispatchIntEvent("b", 2);
        // The listener throws here, yet dispatch returns normally and the test goes on.
        AnalyticsDispatcher.dispatchPairEvent("k", "v");
        assertEquals(Arrays.asList("b2"), seen);
    }
}
