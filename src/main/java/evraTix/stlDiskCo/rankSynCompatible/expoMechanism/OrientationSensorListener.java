/*
 * Converts each accelerometer reading into a tilt angle in degrees and posts it, with the
 * reverse-allowed flag, to the handler as a message with what 888.
 */
package evraTix.stlDiskCo.rankSynCompatible.expoMechanism;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Handler;

public class OrientationSensorListener implements SensorEventListener {
    public static final int UNKNOWN = -1;
    private static final int LANDSCAPE = 1;
    private static final int PORTRAIT = 0;
    private static final int REVERSE_PORTRAIT = 2;
    private static final String EMPTY = "";
    private Handler handler;
    private boolean reverseAllowed;

    public OrientationSensorListener(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float accelerationDownAxisX = -event.values[0];
        float accelerationDownAxisY = -event.values[1];
        float accelerationDownAxisZ = -event.values[2];
        int azimuth = UNKNOWN;

        // Compared with the squared Z component, so an angle is computed only when the device is
        // tilted about 26.6 degrees or more from flat; otherwise azimuth stays -1.
        float project2D =
            accelerationDownAxisX * accelerationDownAxisX + accelerationDownAxisY * accelerationDownAxisY;

        // Only compute an angle when the device is not lying nearly flat
        if (4 * project2D >= accelerationDownAxisZ * accelerationDownAxisZ) {
            float rotation = (float) Math.atan2(-accelerationDownAxisY, accelerationDownAxisX);
            int frameRotation = 90;
            // For example, X=0 and Y=-9.8 give atan2(9.8, 0) = 90 degrees, so azimuth is 0; the
            // wrap keeps results in 0 to 359.
            azimuth = frameRotation - Math.round(rotation * 57.29578F);

            if (azimuth >= 360) azimuth -= 360;
            else if (azimuth < 0) azimuth += 360;
        }

        if (handler != null) {
            handler.obtainMessage(
                888,
                azimuth,
                reverseAllowed ? PORTRAIT : PORTRAIT + 1).sendToTarget();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Do nothing
    }

    public void setReverseAllowed(boolean reverseAllowed) {
        this.reverseAllowed = reverseAllowed;
    }
}
