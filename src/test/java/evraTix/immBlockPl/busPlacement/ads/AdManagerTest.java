/*
 * Checks how AdManager picks and times ads, using AdsHost to start a game activity with its
 * placements. The first test adds a second placement, records stats in its favour, shows through
 * BestPlacementFinder, then exercises the page-ad interval and destroyAll. The second test shows
 * that nothing is shown while the SDK flag is off or the start delay has not passed. A loader's
 * isReady turning false is how both tests see that it was used.
 */
package evraTix.immBlockPl.busPlacement.ads;

import evraTix.immBlockPl.billing2.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ads.loader.BaseAdLoader;
import app.ads.loader.MaxPlacement;
import sdk.ads.placement.ActionHolder;
import sdk.ads.placement.AdsHost;
import sdk.ads.placement.BestPlacementFinder;
import sdk.ads.placement.PlacementRegistry;
import sdk.ads.placement.quaPaneDead;
import sdk.ads.placement.recursiveAssiManipulator;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    @After
    public void stop() {
        // Runs after each test, even one whose assertion failed, so the host each test starts is
        // stopped.
        AdsHost.stop();
    }

    @Test
    public void showByPlacementAndTypePicksTheBestLoaderAndRecordsTheShow() {
        MainActivity activity = AdsHost.start();
        AdManager placer = quaPaneDead.getBusPlacer();
        BaseAdLoader first = PlacementRegistry.placementsByName.get("fullscreen");
        BaseAdLoader second = new MaxPlacement("second", 0);
        PlacementRegistry.placementsByName.put("second", second);
        second.attachActivity(activity);
        AdsHost.idle();
        // Once the added loader is attached and the looper idled, a type-2 ad can be shown for
        // -1001.
        assertTrue(placer.canShow(-1001, 2));

        // the holder AdManager's chain builds for type 2; the engine weights favour "second"
        PlacementRegistry.statsStore.recordItem("fullscreen", 1);
        PlacementRegistry.statsStore.recordItem("second", 3);
        ActionHolder holder = new ActionHolder();
        holder.name = "page";
        holder.transform = new BasicPlacementScore();
        holder.action = new BasicPlacementAction(-1001, false, null, activity);
        long before = System.currentTimeMillis();
        // After the pick, second is no longer ready while first still is, which shows second was
        // used. Idling then records show and hide times no earlier than before and lets second
        // load again.
        assertTrue(BestPlacementFinder.pickBest(new ActionHolder[]{holder}, "best"));
        assertFalse(second.isReady());
        assertTrue(first.isReady());
        AdsHost.idle();
        assertTrue(BaseAdLoader.lastShowTimeMillis >= before);
        assertTrue(BaseAdLoader.lastHideTime >= before);
        assertTrue(second.isReady());

        // a page ad (type 0) waits out the interval since the last hide
        placer.showSimple(activity, -1001, 0, null, false);
        assertTrue(first.isReady() && second.isReady());
        // Moving the last hide 5000 ms into the past lets the interval pass, so this page ad is
        // shown and at least one loader stops being ready.
        BaseAdLoader.lastHideTime -= 5000;
        placer.showSimple(activity, -1001, 0, null, false);
        assertFalse(first.isReady() && second.isReady());

        // Once destroyAll has run, no type-2 ad can be shown any more.
        recursiveAssiManipulator.destroyAll();
        assertFalse(placer.canShow(-1001, 2));
    }

    @Test
    public void nothingIsShownBeforeTheSdkIsUpOrTheStartDelayHasPassed() {
        MainActivity activity = AdsHost.start();
        BaseAdLoader full = PlacementRegistry.placementsByName.get("fullscreen");
        // With the SDK flag off, the show is skipped and the loader stays ready.
        PlacementRegistry.isInitialized = false;
        quaPaneDead.busPlacer.showSimple(activity, -1001, 2, null, false);
        assertTrue(full.isReady());
        PlacementRegistry.isInitialized = true;
        // A start time of now means the start delay has not passed; 0 puts the start far in the
        // past, so the third call shows the ad.
        BaseAdLoader.setStartTime(System.currentTimeMillis());
        quaPaneDead.busPlacer.showSimple(activity, -1001, 2, null, false);
        assertTrue(full.isReady());
        BaseAdLoader.setStartTime(0);
        quaPaneDead.busPlacer.showSimple(activity, -1001, 2, null, false);
        assertFalse(full.isReady());
    }
}
