/*
 * Checks what reaches the TenjinSDK class, which records events, transactions and connects. After
 * a restart registers the retention counter, share counts go through AnalyticsRegistry, and only
 * the third one sends an event. hardwareEff.trackEvent records an ad revenue transaction.
 * TenjinHelper.onActivityResumed adds one connect.
 */
package evraTix.stlDiskCo.rankSynCompatible.analytics2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;

import com.tenjin.android.TenjinSDK;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.lorneMex.syntaxButtons.hardwareEff;
import evraTix.stlDiskCo.rankSynCompatible.HostBridge;
import evraTix.stlDiskCo.rankSynCompatible.nestedEvComposition.StartupApplication;

@RunWith(RobolectricTestRunner.class)
public class TenjinHelperTest {

    @Test
    public void retentionRevenueAndSessionReachTenjin() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HostBridge.setActivity(activity);
        // The flags are manifest values compared with hidden constants: both empty here.
        Bundle metaData = new Bundle();
        metaData.putString("", "");
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData = metaData;
        TenjinSDK sdk = TenjinSDK.getInstance(activity, "");
        // The SDK instance is shared, so its events and transactions are cleared before counting.
        sdk.events.clear();
        sdk.transactions.clear();

        // Counts reach the retention counter (registered when a launch restarts the app, as
        // RestartActivity does); the third sends the event.
        ((StartupApplication) RuntimeEnvironment.getApplication()).restart();
        AnalyticsRegistry.dispatchShareCount(1);
        AnalyticsRegistry.dispatchShareCount(2);
        assertEquals(0, sdk.events.size());
        AnalyticsRegistry.dispatchShareCount(3);
        assertEquals(Arrays.asList(""), sdk.events); // its name is hidden

        hardwareEff.trackEvent("applovin", "banner", "unit1", 0.25, "USD");
        // The recorded transaction lists the network and currency, then 1, the revenue 0.25, then
        // the format and the unit.
        assertEquals(Arrays.asList("applovin,USD,1,0.25,banner,unit1"), sdk.transactions);

        // The connect count is taken before the call so the check does not depend on connects made
        // earlier.
        int connects = sdk.connects;
        TenjinHelper.onActivityResumed(activity);
        assertEquals(connects + 1, sdk.connects);
    }
}
