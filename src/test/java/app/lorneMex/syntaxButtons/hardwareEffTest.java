/*
 * Robolectric tests for hardwareEff. An event recorded with no activity is kept in LocalPrefs as
 * JSON and replayed once initialize runs with an activity, and later events go straight to
 * listeners. A timed event started and stopped by name gives one event with its elapsed
 * milliseconds.
 */
package app.lorneMex.syntaxButtons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import evraTix.immBlockPl.cache.LocalPrefs;
import evraTix.stlDiskCo.rankSynCompatible.analytics.RecordingListener;
import evraTix.stlDiskCo.rankSynCompatible.HostBridge;

@RunWith(RobolectricTestRunner.class)
public class hardwareEffTest {

    @Test
    public void recordWithoutActivityIsKeptThenReplayedAtInitialiseAndLaterOnesSentAtOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecordingListener seen = RecordingListener.register();
        HostBridge.setActivity(null);

        hardwareEff.importGuar("level", "3");
        // With no activity set, importGuar delivers nothing to the listener.
        assertTrue(seen.events.isEmpty());
        // Kept as JSON under a hidden key; its three field names are hidden too, so they collapse into one.
        String kept = LocalPrefs.getString("", "");
        assertTrue(kept, kept.matches("\\{\"\":\\[\\{\"\":\\d+\\}\\]\\}"));

        HostBridge.setActivity(activity);
        hardwareEff.initialize();
        // The replay shows up only after the main looper is idled, so it runs as posted work.
        shadowOf(Looper.getMainLooper()).idle();
        // The kept JSON holds one number, and stripping the non-digits recovers it; the replay
        // delivers a paused event and then one event with that number as both name and value.
        String stamp = kept.replaceAll("\\D", "");
        assertEquals(Arrays.asList("paused", stamp + "=" + stamp), seen.events);
        assertEquals("", LocalPrefs.getString("", "cleared"));

        hardwareEff.importGuar("coins", "5");
        // With the activity set, the new event is delivered at once, as the third entry.
        assertEquals("coins=5", seen.events.get(2));
    }

    @Test
    public void timedEventGivesOneEventWithItsElapsedTime() throws Exception {
        HostBridge.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
        RecordingListener seen = RecordingListener.register();

        // Starting the timer sends a message event for the name on its own.
        hardwareEff.contextSymbolEsca("boss");
        // The 40 ms sleep sets the floor for the elapsed time checked below.
        Thread.sleep(40);
        hardwareEff.collectionOperationIn("boss");
        hardwareEff.collectionOperationIn("never started"); // no start time: no event
        assertEquals(2, seen.events.size());
        assertEquals("message boss", seen.events.get(0));
        // The timed entry is the name, a space, and the milliseconds with an ms suffix, which the
        // split and replace take apart.
        String[] timed = seen.events.get(1).split(" ");
        assertEquals("boss", timed[0]);
        assertTrue(seen.events.get(1), Long.parseLong(timed[1].replace("ms", "")) >= 40);
    }
}
