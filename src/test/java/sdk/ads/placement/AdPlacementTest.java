/*
 * Exercises the ad placement code through a full MainActivity start in AdsHost: three placements
 * named fullscreen, banner and native, lifecycle calls fanned out by recursiveAssiManipulator,
 * show and overlay calls on quaPaneDead, banner placement by butQueue and counted popups by
 * enumDisPatt. Most state is static, so each test begins with AdsHost.start, which resets it, and
 * the activity is destroyed afterwards. AdsHost.idle advances the clock two seconds wherever the
 * code posts or delays its work.
 */
package sdk.ads.placement;

import evraTix.immBlockPl.billing2.MainActivity;

import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.ads.loader.BaseAdLoader;
import app.ads.loader.MaxPlacement;
import bradeLix.coInnerException.endConstruct.arrowProPseu;
import evraTix.immBlockPl.busPlacement.ads.AdScheduler;
import evraTix.stlDiskCo.rankSynCompatible.AppEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdPlacementTest {
    @After
    public void stop() {
        AdsHost.stop();
    }

    @Test
    public void startLoadsTheMapAndLifecycleReachesEveryPlacement() {
        MainActivity activity = AdsHost.start();
        assertTrue(PlacementRegistry.isInitialized);
        assertEquals(3, PlacementRegistry.placementsByName.size());
        assertTrue(PlacementRegistry.placementsByName.get("fullscreen").isReady());
        assertTrue(PlacementRegistry.placementsByName.get("banner").isLoadReady());
        assertTrue(PlacementRegistry.placementsByName.get("native").isLoadReady());

        recursiveAssiManipulator.pauseAll();
        for (BaseAdLoader l : PlacementRegistry.placementsByName.values()) assertTrue(l.isPaused());
        recursiveAssiManipulator.activateAll();
        for (BaseAdLoader l : PlacementRegistry.placementsByName.values()) assertFalse(l.isPaused());
        // destroyAll leaves every loader neither ready nor load-ready; resumeAll then reloads
        // them, and the checks wait for the idle that follows.
        recursiveAssiManipulator.destroyAll();
        for (BaseAdLoader l : PlacementRegistry.placementsByName.values()) assertFalse(l.isReady() || l.isLoadReady());
        recursiveAssiManipulator.resumeAll();
        AdsHost.idle();
        for (BaseAdLoader l : PlacementRegistry.placementsByName.values()) assertTrue(l.isReady() || l.isLoadReady());

        // stop, then restart: the start placement is shown again
        recursiveAssiManipulator.enableBackground();
        AdsHost.idle();
        assertTrue(recursiveAssiManipulator.backgroundReady);
        // Zeroing the shared show time first means a positive value afterwards proves a show
        // happened during checkAndStart or the idle after it.
        BaseAdLoader.lastShowTimeMillis = 0;
        recursiveAssiManipulator.checkAndStart(activity);
        AdsHost.idle();
        assertTrue(BaseAdLoader.lastShowTimeMillis > 0);
    }

    @Test
    public void engineRequestsReachThePlacerZeroBased() {
        AdsHost.start();
        BaseAdLoader full = PlacementRegistry.placementsByName.get("fullscreen");
        long before = System.currentTimeMillis();
        // Fullscreen no longer reports ready and the show time is no earlier than before, so the
        // call showed it at once, with no idle.
        quaPaneDead.showSimple(-1000, 3, "level");
        assertFalse(full.isReady());
        assertTrue(BaseAdLoader.lastShowTimeMillis >= before);

        // Arguments 10 and 20 become the left and top margins and 200 by 100 the size; the overlay
        // is read as the last child of the top container.
        quaPaneDead.showOverlayIfReady(10, 20, true, -1004, 2, 200, 100);
        AdsHost.idle();
        RelativeLayout top = BaseAdLoader.getTopContainer();
        View overlay = top.getChildAt(top.getChildCount() - 1);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) overlay.getLayoutParams();
        assertEquals(0, params.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
        assertEquals(200, params.width);
        assertEquals(100, params.height);
        assertEquals(10, params.leftMargin);
        assertEquals(20, params.topMargin);

        // The same call with false pins the same overlay view to the parent's bottom, and the y
        // value 20 becomes the bottom margin.
        quaPaneDead.showOverlayIfReady(10, 20, false, -1004, 2, 200, 100);
        AdsHost.idle();
        params = (RelativeLayout.LayoutParams) overlay.getLayoutParams();
        assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
        assertEquals(20, params.bottomMargin);
    }

    @Test
    public void aLoadAskedFromAnotherThreadWaitsItsSecondAsOnTheMainThread() throws Exception {
        AdsHost.start();
        AdScheduler.initialized = false;
        Thread engine = new Thread(BusPlacementFacade::loadPlacement);
        engine.start();
        engine.join();
        // Idling without moving the clock leaves the load undone, and only the two-second idle
        // runs it, so the load is posted to the main thread with a delay.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AdScheduler.initialized);
        AdsHost.idle();
        assertTrue(AdScheduler.initialized);
    }

    @Test
    public void aCountRecordedBeforeTheSavedListIsReadKeepsTheSavedCounts() {
        AdsHost.start();
        // Three separate stores: a count recorded by the second before it reads the saved list
        // must not replace the first store's saved entry, so the third sees both.
        new AdStatsStore().recordItem("fullscreen", 3);
        AdStatsStore nextRun = new AdStatsStore();
        nextRun.recordItem("banner", 1);
        assertEquals(2, new AdStatsStore().getSavedItems().size());
    }

    @Test
    public void aPlacementTheEngineGivesNoPriorityIsOffUntilTheListIsCleared() {
        AdsHost.start();
        // Priority 2 keeps fullscreen on, while 0 for banner and no entry at all for native turn
        // those off. The mode stays DEFAULT, and placMac clears the list and re-enables all three.
        recursiveAssiManipulator.interactsStack("fullscreen", 2);
        recursiveAssiManipulator.interactsStack("banner", 0);
        AdsHost.idle();
        assertTrue(PlacementRegistry.placementsByName.get("fullscreen").isEnabled());
        assertFalse(PlacementRegistry.placementsByName.get("banner").isEnabled());
        assertFalse(PlacementRegistry.placementsByName.get("native").isEnabled());
        assertEquals(BusState.DEFAULT, PlacementRegistry.resolveMode());
        recursiveAssiManipulator.placMac();
        AdsHost.idle();
        for (BaseAdLoader l : PlacementRegistry.placementsByName.values()) assertTrue(l.isEnabled());
    }

    @Test
    public void enginePrioritiesDecideWhichPlacementIsShownFirst() {
        MainActivity activity = AdsHost.start();
        BaseAdLoader first = PlacementRegistry.placementsByName.get("fullscreen");
        // A second placement is added by hand and given the activity, so the priority list has two
        // placements to choose between.
        BaseAdLoader second = new MaxPlacement("second", 0);
        PlacementRegistry.placementsByName.put("second", second);
        second.attachActivity(activity);
        recursiveAssiManipulator.interactsStack("fullscreen", 1);
        recursiveAssiManipulator.interactsStack("second", 3);
        recursiveAssiManipulator.hookCom(true, 4);
        AdsHost.idle();
        assertEquals(BusState.PRIORITY_LIST, PlacementRegistry.resolveMode());

        // With weights 1 and 3, the first show takes second, the heavier. The idle reloads it, so
        // after the next show first is spent and second is ready again.
        quaPaneDead.busPlacer.showSimple(activity, -1001, 2, null, false);
        assertFalse(second.isReady());
        assertTrue(first.isReady());
        AdsHost.idle();
        // the weight already served moves back: the other placement comes next
        quaPaneDead.busPlacer.showSimple(activity, -1001, 2, null, false);
        assertFalse(first.isReady());
        assertTrue(second.isReady());

        recursiveAssiManipulator.placMac();
        AdsHost.idle();
        assertEquals(BusState.DEFAULT, PlacementRegistry.resolveMode());
    }

    @Test
    public void bannerShowsTopOrBottomHidesAndShowsAgain() {
        AdsHost.start();
        View banner = BaseAdLoader.getBannerContainer().getChildAt(0);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // dialogHeader with false moves the banner to the parent's bottom and with true to its
        // top; appStaConstraint hides it with GONE and roSign shows it again.
        butQueue.dialogHeader(0, 0, false);
        AdsHost.idle();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
        butQueue.dialogHeader(0, 0, true);
        AdsHost.idle();
        params = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.ALIGN_PARENT_TOP));

        butQueue.appStaConstraint();
        AdsHost.idle();
        assertEquals(View.GONE, banner.getVisibility());
        butQueue.roSign();
        AdsHost.idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void countedPopupShowsOnlyWhenTheStoredCountMatches() {
        AdsHost.start();
        // dispatchSingle shows no toast here. dispatchCounted with 8 shows the text coin and
        // stores the encoded 8 under runs, while a later call with 9 shows nothing and leaves that
        // stored value as it was.
        enumDisPatt.dispatchSingle(0, 5, "runs", "total", "coin");
        assertNull(ShadowToast.getLatestToast());
        enumDisPatt.dispatchCounted(0, 8, 5, "runs", "total", "coin");
        AdsHost.idle();
        assertEquals("coin", ShadowToast.getTextOfLatestToast());
        assertEquals(AppEnvironment.encodeValue("8"), arrowProPseu.compileSerialStatement("runs", ""));

        ShadowToast.reset();
        enumDisPatt.dispatchCounted(0, 9, 5, "runs", "total", "coin");
        AdsHost.idle();
        assertNull(ShadowToast.getLatestToast());
        assertEquals(AppEnvironment.encodeValue("8"), arrowProPseu.compileSerialStatement("runs", ""));
    }
}
