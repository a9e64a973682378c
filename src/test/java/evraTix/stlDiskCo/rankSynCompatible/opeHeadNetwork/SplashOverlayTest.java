/*
 * Launches the engine's MainActivity with a shadowed engine and GL view and follows the splash
 * flow. HostBridge's overlay sits above the GLSurfaceView in the game layout.
 * destructorGenerateModeling shows endGenerateComm's splash inside that overlay after a second of
 * looper time. canFirmReference hides the splash and empties the overlay. A second activity then
 * shows the splash is rebuilt on the new screen rather than reused.
 */
package evraTix.stlDiskCo.rankSynCompatible.opeHeadNetwork;

import evraTix.immBlockPl.billing2.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import bradeLix.coInnerException.endConstruct.EngineShadows;
import evraTix.stlDiskCo.rankSynCompatible.HostBridge;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {EngineShadows.Engine.class, EngineShadows.GlView.class, EngineShadows.PlainColor.class})
public class SplashOverlayTest {

    @Test
    public void splashShowsOverTheGameViewAndCanFirmReferenceRemovesIt() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Idling runs posted setup so the overlay is attached before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        RelativeLayout overlay = HostBridge.getOverlay();
        ViewGroup game = (ViewGroup) overlay.getParent();
        int glIndex = 0;
        while (!(game.getChildAt(glIndex) instanceof GLSurfaceView)) {
            glIndex++;
        }
        // A higher child index draws later, so the overlay lies on top of the game view.
        assertTrue(game.indexOfChild(overlay) > glIndex);

        endGenerateComm.destructorGenerateModeling();
        // A second of looper time lets the delayed splash setup run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(endGenerateComm.splashView.isShown());
        RelativeLayout splash = endGenerateComm.splashView.getRootLayout();
        // The splash root is the overlay's first child.
        assertSame(splash, overlay.getChildAt(0));
        // Only the background is built: the layout JSON of the image, title, progress bar and
        // percentage is read under hidden keys, which the config doesn't hold.
        assertEquals(1, splash.getChildCount());
        assertTrue(splash.getChildAt(0) instanceof ImageView);

        endGenerateComm.canFirmReference();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(endGenerateComm.splashView.isShown());
        // Hiding detaches the splash root, leaving the overlay empty.
        assertEquals(0, overlay.getChildCount());
        // The first activity is destroyed before the second one starts.
        controller.destroy();

        // A later game screen gets its own splash, not the first screen's.
        ActivityController<MainActivity> next = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity second = next.get();
        shadowOf(Looper.getMainLooper()).idle();
        endGenerateComm.destructorGenerateModeling();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(endGenerateComm.splashView.isShown());
        // The new splash root is built on the second activity's context, and it sits in that
        // screen's overlay.
        assertSame(second, endGenerateComm.splashView.getRootLayout().getContext());
        assertSame(endGenerateComm.splashView.getRootLayout(), HostBridge.getOverlay().getChildAt(0));
        next.destroy();
    }
}
