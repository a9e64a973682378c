package evraTix.stlDiskCo.rankSynCompatible.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
            assertTrue(splash.progress >= before && splash.progress <= Math.min(before + 5, 99));
        }
        assertEquals(99, splash.progress);
    }
}
