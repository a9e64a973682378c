package evraTix.stlDiskCo.rankSynCompatible.nestedEvComposition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import evraTix.immBlockPl.cache.LocalPrefs;
import evraTix.immBlockPl.core.ui.ActivityStack;
import evraTix.stlDiskCo.rankSynCompatible.LoginStats;
import evraTix.stlDiskCo.rankSynCompatible.analytics2.AnalyticsRegistry;
import evraTix.stlDiskCo.rankSynCompatible.AppEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartupApplicationTest {

    @Test
    public void manifestApplicationSetsUpTheMainProcessAndRestartsOnAVersionMismatch() {
        StartupApplication app = (StartupApplication) RuntimeEnvironment.getApplication();
        assertSame(app, AppEnvironment.getContext());
        assertEquals(1, LoginStats.getLoginCount());

        // The version value and the constant it is compared with are both hidden (empty): they match.
        assertTrue(app.isInitialized());

        // Another version in the manifest: restart() runs, and TenjinHelper.init registers its
        // handlers (a count on the registry moves Tenjin's retention counter; its key is hidden).
        Bundle metaData = new Bundle();
        metaData.putString("", "2");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
        app.onCreate();
        assertFalse(app.isInitialized());
        AnalyticsRegistry.dispatchShareCount(1);
        assertEquals(2, LocalPrefs.getInt("", 0));

        // LifecycleLogger is registered: the activities are tracked.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertSame(activity, ActivityStack.getInstance().getTopActivity());
        assertSame(activity, StartupApplication.currentActivity);
    }
}
