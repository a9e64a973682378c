/*
 * Listens to motion sensors and keeps their latest readings. onSensorChanged branches on sensor
 * type. Linear acceleration and gyroscope readings, the gyroscope converted to degrees, go into
 * the shared SensorState. Magnetometer readings go into lastMagnetic. Accelerometer readings are
 * stored raw, then remapped to screen axes and passed to EngineGlSurfaceView.onAccelerometer.
 * registerSensors and registerMagnetometer subscribe separately, and setSamplingPeriod unregisters
 * every sensor and re-registers only the accelerometer, linear accelerometer and gyroscope at the
 * new rate.
 */
package bradeLix.coInnerException.endConstruct;

import crypto.StringDecoder;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Surface;
import android.view.WindowManager;

public class childInlineComposition implements SensorEventListener {
    private static final String TAG = "childInlineComposition";
    static final float SMOOTHING_FACTOR = 0.25f;
    /**
     * Holds the most recent raw accelerometer sample, overwritten on each accelerometer event
     * before any axis remapping.
     */
    final float[] lastAccel = new float[3];
    /**
     * Holds the most recent magnetometer sample, overwritten on each magnetic-field event.
     */
    final float[] lastMagnetic = new float[3];
    private final Context context;
    /**
     * Captured once at construction; a value of 0 means the default display is in its natural
     * rotation.
     */
    private final int displayOrientation;
    private final Sensor accelerometer;
    private final Sensor gyroscope;
    private final Sensor linearAccelerometer;
    private final Sensor magnetometer;
    private final SensorManager sensorManager;
    /**
     * Sampling period in microseconds passed to registerListener; it stays 1 until
     * setSamplingPeriod converts a value in seconds.
     */
    private int samplingPeriodUs = 1;
    private SensorState sensorState = new SensorState(this);

    public childInlineComposition(Context context) {
        this.context = context;
        this.sensorManager = (SensorManager) context.getSystemService(SensorManager.class);
        this.accelerometer = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        this.magnetometer = this.sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        this.linearAccelerometer = this.sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION);
        this.gyroscope = this.sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        this.displayOrientation = ((WindowManager) context.getSystemService(WindowManager.class)).getDefaultDisplay().getOrientation();
    }

    public SensorState getSensorState() {
        return this.sensorState;
    }

    public void stopListening() {
        this.sensorManager.unregisterListener(this);
    }

    public void registerMagnetometer() {
        this.sensorManager.registerListener(this, this.magnetometer, this.samplingPeriodUs);
    }

    public void onSensorChanged(SensorEvent sensorEvent) {
        int type = sensorEvent.sensor.getType();
        if (type == Sensor.TYPE_LINEAR_ACCELERATION) {
            SensorVector sensorVector = this.sensorState.linearAcceleration;
            float[] values = sensorEvent.values;
            sensorVector.x = values[0];
            sensorVector.y = values[1];
            sensorVector.z = values[2];
        } else if (type == Sensor.TYPE_GYROSCOPE) {
            // The gyroscope reports radians per second, and Math.toDegrees turns a reading of 1.0
            // into about 57.3.
            this.sensorState.gyroscopeDegrees.x = (float) Math.toDegrees(sensorEvent.values[0]);
            this.sensorState.gyroscopeDegrees.y = (float) Math.toDegrees(sensorEvent.values[1]);
            this.sensorState.gyroscopeDegrees.z = (float) Math.toDegrees(sensorEvent.values[2]);
        } else if (type == Sensor.TYPE_ACCELEROMETER) {
            float x = sensorEvent.values[0];
            float y = sensorEvent.values[1];
            float z = sensorEvent.values[2];
            SensorVector sensorVector = this.sensorState.acceleration;
            sensorVector.x = x;
            sensorVector.y = y;
            sensorVector.z = z;
            this.lastAccel[0] = x;
            this.lastAccel[1] = y;
            this.lastAccel[2] = z;
            // The current configuration orientation is read on every event, so rotating the device
            // changes the remapping without re-registering.
            int orientation = this.context.getResources().getConfiguration().orientation;
            // Swap x and y when the display's default orientation is not the natural one
            if (orientation == Configuration.ORIENTATION_LANDSCAPE && this.displayOrientation != 0) {
                // In landscape on a display whose default rotation is not 0, (x, y) becomes (-y,
                // x); for example, (1, 2) gives (-2, 1).
                float swapped = -y;
                y = x;
                x = swapped;
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT && this.displayOrientation != 0) {
                // In portrait on a display whose default rotation is not 0, (x, y) becomes (y,
                // -x); for example, (1, 2) gives (2, -1).
                float swapped = y;
                y = -x;
                x = swapped;
            }
            int rotation = arrowProPseu.getActivity().getWindowManager().getDefaultDisplay().getRotation();
            // Invert x and y for 180 and 270 degree rotations
            if (rotation == Surface.ROTATION_180 || rotation == Surface.ROTATION_270) {
                // This runs after the swap above, so a landscape (1, 2) becomes (-2, 1) and then
                // (2, -1) at 180 or 270 degrees.
                x = -x;
                y = -y;
            }
            // Only x and y are remapped; z and the event timestamp pass through unchanged.
            EngineGlSurfaceView.onAccelerometer(x, y, z, sensorEvent.timestamp);
        } else if (type == Sensor.TYPE_MAGNETIC_FIELD) {
            float[] values = sensorEvent.values;
            this.lastMagnetic[0] = values[0];
            this.lastMagnetic[1] = values[1];
            this.lastMagnetic[2] = values[2];
        }
    }

    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void registerSensors() {
        this.sensorManager.registerListener(this, this.accelerometer, this.samplingPeriodUs);
        this.sensorManager.registerListener(this, this.linearAccelerometer, this.samplingPeriodUs);
        this.sensorManager.registerListener(this, this.gyroscope, this.samplingPeriodUs);
    }

    public void setSamplingPeriod(float samplingPeriod) {
        // The period is given in seconds, so 0.02 becomes 20000 microseconds; the int cast drops
        // fractions of a microsecond.
        this.samplingPeriodUs = (int) (1000000.0f * samplingPeriod);
        // Unregisters every sensor so the three registered below use only the new period; the
        // magnetometer is not registered again here.
        stopListening();
        registerSensors();
    }

    public static native void queuCleanupSm(float x, float y, float z, long j);
}
