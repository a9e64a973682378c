/*
 * Checks that advanceProgress takes a higher value as is, that a repeated value only nudges
 * progress up by at most 5 and never past 99, and that ViewSizer resizes a bar it has been given.
 */
package evraTix.stlDiskCo.rankSynCompatible.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashProgressTest {

    @Test
    public void progressTakesANewerValueElseCreepsUpAndStaysBelow100() {
        SplashView splash = new SplashView(null, "", "");
        splash.advanceProgress(40);
        assertEquals(40, splash.progress);
        for (int i = 0; i < 100; i++) {
            int before = splash.progress;
            splash.advanceProgress(40);
            // Each repeat may add 0 to 5 but never passes 99; from 40 the cap is 59 away, well
            // within 100 calls.
            assertTrue(splash.progress >= before && splash.progress <= Math.min(before + 5, 99));
        }
        assertEquals(99, splash.progress);

        // The sizer sets the bar's height as it sets its width: on screen, and not without a bar.
        ViewSizer sizer = new ViewSizer();
        sizer.setHeight(10);
        View bar = new View(RuntimeEnvironment.getApplication());
        bar.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
        // layout() clears the view's pending-layout flag, so isLayoutRequested below proves that
        // setHeight asked for a new layout.
        bar.layout(0, 0, 0, 0);
        sizer.setTarget(bar);
        sizer.setHeight(20);
        assertEquals(20, bar.getLayoutParams().height);
        assertTrue(bar.isLayoutRequested());
    }
}
