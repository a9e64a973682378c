/*
 * Sets up and tears down the ad tests: start clears the static ad state, builds MainActivity
 * through its full setup and idles so start-up work runs. idle advances the main looper's clock by
 * two seconds, running every task due in that time.
 */
package sdk.ads.placement;

import evraTix.immBlockPl.billing2.MainActivity;

import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.ads.loader.BaseAdLoader;
import evraTix.immBlockPl.busPlacement.ads.AdManager;

import static org.robolectric.Shadows.shadowOf;

/** Starts the game activity from a clean ad state; its InitializeTask starts the ad system. */
public class AdsHost {
    /**
     * Set by start and used by stop, so stop before any start would throw a NullPointerException.
     */
    private static ActivityController<MainActivity> controller;

    public static MainActivity start() {
        // These statics outlive a test, so they are reset before the activity is built; otherwise
        // placements, priorities and container views from the last test would leak in.
        PlacementRegistry.placementsByName.clear();
        PlacementRegistry.priorities = null;
        PlacementRegistry.sdkReady = false;
        PlacementRegistry.isInitialized = false;
        PlacementRegistry.statsStore = new AdStatsStore();
        PlacementRegistry.sdk = null;
        quaPaneDead.busPlacer = new AdManager();
        BaseAdLoader.setTopContainer(null);
        BaseAdLoader.setBannerContainer(null);
        butQueue.overlayParams = null;
        butQueue.pending = false;
        butQueue.ready = true;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        idle();
        return activity;
    }

    /** Destroys the host activity, as Android would at the end. */
    public static void stop() {
        controller.destroy();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
    }
}
