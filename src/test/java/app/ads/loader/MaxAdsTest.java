/*
 * Robolectric tests that start the ads host and drive the shared placer directly. One checks that
 * a native ad is rendered into its frame in the top container; the other checks that showing an ad
 * sends one revenue event to a registered analytics listener.
 */
package app.ads.loader;

import evraTix.immBlockPl.billing2.MainActivity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.nativeAds.MaxNativeAdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import java.util.function.Consumer;
import evraTix.immBlockPl.ui.ViewIds;
import evraTix.stlDiskCo.rankSynCompatible.analytics2.AdRevenueEvent;
import evraTix.stlDiskCo.rankSynCompatible.analytics2.AnalyticsRegistry;
import sdk.ads.placement.AdsHost;
import sdk.ads.placement.PlacementRegistry;
import sdk.ads.placement.quaPaneDead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MaxAdsTest {
    @After
    public void stop() {
        // Each test starts its own host, and this stops it after the test.
        AdsHost.stop();
    }

    @Test
    public void nativeAdIsBuiltBoundAndRenderedIntoItsContainer() {
        MainActivity activity = AdsHost.start();
        // Registers a 200 by 100 view slot in the top container for the same -1005 and 1 that the
        // show call below uses.
        quaPaneDead.busPlacer.addPlacementView(BaseAdLoader.getTopContainer(), 0, 0, true, -1005, 1, 200, 100);
        // Calling the placer directly skips quaPaneDead's UI-thread posting, so the result can be
        // checked right away.
        quaPaneDead.busPlacer.showSimple(activity, -1005, 1, null, false);

        BaseAdLoader nativeAd = PlacementRegistry.placementsByName.get("native");
        // The loader's adView is the frame, and the rendered native view is its first child, which
        // holds the title and call-to-action views.
        FrameLayout box = (FrameLayout) nativeAd.adView;
        assertEquals(BaseAdLoader.getTopContainer(), box.getParent());
        assertEquals(View.VISIBLE, box.getVisibility());
        MaxNativeAdView rendered = (MaxNativeAdView) box.getChildAt(0);
        View title = rendered.findViewById(ViewIds.titleTextViewId);
        assertEquals(View.VISIBLE, title.getVisibility());
        assertTrue(rendered.findViewById(ViewIds.callToActionButtonId) != null);
        assertEquals(box, nativeAd.shownHolder.getView());
    }

    @Test
    public void revenueOfAShownAdGoesToTheAnalyticsDispatcher() {
        MainActivity activity = AdsHost.start();
        final List<AdRevenueEvent> events = new ArrayList<>();
        // The listener appends to a plain list, and the assertions right after showSimple expect
        // the event to have arrived before that call returned.
        AnalyticsRegistry.addRevenueListener("test", new Consumer<AdRevenueEvent>() {
            @Override
            public void accept(AdRevenueEvent e) {
                events.add(e);
            }
        });
        quaPaneDead.busPlacer.showSimple(activity, -1001, 2, null, false);
        assertEquals(1, events.size());
        assertEquals("stand-in", events.get(0).network);
        assertEquals("USD", events.get(0).currency);
        // A delta of 0.0 requires the revenue to be exactly zero.
        assertEquals(0.0, events.get(0).revenue, 0.0);
    }
}
