/*
 * Robolectric tests for UsageTracker. One records a visit, a share, a save and two clicks, and
 * checks the totals and their order, plus the milestone alert, through one list fed by all
 * listeners. The other checks that a tracker made without an activity continues the open count
 * stored in LocalPrefs.
 */
package app.lorneMex.syntaxButtons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import evraTix.immBlockPl.cache.LocalPrefs;
import evraTix.stlDiskCo.rankSynCompatible.analytics2.AnalyticsRegistry;
import evraTix.stlDiskCo.rankSynCompatible.HostBridge;
import evraTix.stlDiskCo.rankSynCompatible.AppEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UsageTrackerTest {

    @Test
    public void countsAreKeptAndReportedAndTheMilestoneShowsAtItsThreshold() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The activity is set on HostBridge before AppEnvironment.init runs with it.
        HostBridge.setActivity(activity);
        AppEnvironment.init(activity); // the second login (the app start was the first)
        List<String> seen = new ArrayList<>();
        // Each listener tags its value before adding it, so one equality check covers both the
        // values and the order in which the callbacks fired.
        AnalyticsRegistry.addVisitCountListener("test", v -> seen.add("visits " + v));
        AnalyticsRegistry.addShareCountListener("test", v -> seen.add("shares " + v));
        AnalyticsRegistry.addSaveCountListener("test", v -> seen.add("saves " + v));
        AnalyticsRegistry.addClickCountListener("test", v -> seen.add("clicks " + v));
        AnalyticsRegistry.addAlertListener("test", m -> seen.add("milestone '" + m + "'"));

        UsageTracker tracker = UsageTracker.getInstance();
        tracker.recordVisit();
        tracker.recordShare();
        tracker.recordSave();
        tracker.recordClick();
        tracker.recordClick(); // the second page view with two logins: the milestone (its text is hidden)
        // Each record call reports the new total of its own count, starting at 1, and the
        // milestone arrives after the second click's count.
        assertEquals(Arrays.asList("visits 1", "shares 1", "saves 1", "clicks 1", "clicks 2", "milestone ''"), seen);
        // All count keys are hidden, so they share one stored slot; the milestone flag was written last.
        assertTrue(LocalPrefs.getBoolean("", false));
    }

    @Test
    public void aTrackerMadeWithNoActivityCountsOnFromTheStoredTotal() {
        HostBridge.setActivity(null);
        // Seeded at 4, one recordPageView raises the stored count to 5, so counting resumes from
        // storage rather than from zero.
        LocalPrefs.putInt(UsageTracker.OPEN_COUNT_KEY, 4);
        new UsageTracker().recordPageView();
        assertEquals(5, LocalPrefs.getInt(UsageTracker.OPEN_COUNT_KEY, 0));
    }
}
