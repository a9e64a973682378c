package sdk.ads.placement;

import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.ads.loader.BaseAdLoader;
import bradeLix.coInnerException.endConstruct.TestEngineActivity;
import evraTix.immBlockPl.busPlacement.ads.AdManager;

import static org.robolectric.Shadows.shadowOf;

/** Starts the ad system on an engine activity as InitializeTask does, from a clean state. */
public class AdsHost {
    private static ActivityController<TestEngineActivity> controller;

    public static TestEngineActivity start() {
        pollDer.placementsByName.clear();
        pollDer.retryCounts = null;
        pollDer.sdkReady = false;
        pollDer.isInitialized = false;
        pollDer.dataHolder = new ItemStore();
        pollDer.sdk = null;
        quaPaneDead.busPlacer = new AdManager();
        BaseAdLoader.setTopContainer(null);
        BaseAdLoader.setCenterContainer(null);
        butQueue.overlayParams = null;
        butQueue.pending = false;
        butQueue.ready = true;
        controller = Robolectric.buildActivity(TestEngineActivity.class).setup();
        TestEngineActivity activity = controller.get();
        recursiveAssiManipulator.attachActivity(activity);
        pollDer.addOverlays(activity);
        pollDer.initSdk(activity);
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
