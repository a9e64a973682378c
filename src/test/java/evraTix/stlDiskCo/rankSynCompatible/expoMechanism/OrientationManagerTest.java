/*
 * Drives OrientationManager through HostBridge on a Robolectric activity. The activity starts in
 * portrait and a landscape request turns it. Accelerometer tilts are then fed straight into the
 * static listener to flip between landscape and reverse landscape. Finally a lock keeps landscape
 * when portrait is requested. All this state is static, so the test unlocks before it ends.
 */
package evraTix.stlDiskCo.rankSynCompatible.expoMechanism;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import evraTix.stlDiskCo.rankSynCompatible.HostBridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrientationManagerTest {

    /** Two readings of the same side more than the debounce time apart turn the screen. */
    private static void tilt(float x) throws InterruptedException {
        // Sends the same reading twice, 550 ms apart, and idles the main looper after each so
        // posted orientation changes apply. An x of 9.8 or -9.8 is full gravity along the x axis.
        for (int i = 0; i < 2; i++) {
            OrientationManager.orientationListener.onSensorChanged(SensorEventBuilder.newBuilder(
                    ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER), new float[]{x, 0f, 0f}).build());
            shadowOf(Looper.getMainLooper()).idle();
            if (i == 0) {
                // The sleep runs only between the two readings, not after the second.
                Thread.sleep(550);
            }
        }
    }

    @Test
    public void sensorTurnsTheScreenAndALockHoldsIt() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HostBridge.setActivity(activity);
        HostBridge.onCreate(activity, null);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());

        // The request is applied only after the main looper runs.
        OrientationManager.requestOrientation(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

        // Negative x turns the screen to reverse landscape, and positive x brings back landscape.
        tilt(-9.8f);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, activity.getRequestedOrientation());
        tilt(9.8f);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

        // With the lock on, a portrait request is ignored and isForcing reports true.
        OrientationManager.setLocked(true);
        OrientationManager.requestOrientation(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(OrientationManager.isForcing());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // Unlocking keeps the static lock from carrying into other tests.
        OrientationManager.setLocked(false);
    }
}
