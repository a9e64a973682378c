package bradeLix.coInnerException.endConstruct;

import crypto.StringDecoder;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.WindowManager;

public class childInlineComposition implements SensorEventListener {
    private static final String TAG = "childInlineComposition";
    static final float SMOOTHING_FACTOR = 0.25f;
    final float[] lastAccel = new float[3];
    final float[] lastMagnetic = new float[3];
    private final Context context;
    private final int displayOrientation;
    private final Sensor accelerometer;
    private final Sensor gyroscope;
    private final Sensor linearAccelerometer;
    private final Sensor magnetometer;
    private final SensorManager sensorManager;
    private int samplingPeriodUs = 1;
    private SensorState sensorState = new SensorState(this);

    public childInlineComposition(Context context) {
        this.context = context;
        this.sensorManager = (SensorManager) context.getSystemService(SensorManager.class);
        this.accelerometer = this.sensorManager.getDefaultSensor(1);
        this.magnetometer = this.sensorManager.getDefaultSensor(2);
        this.linearAccelerometer = this.sensorManager.getDefaultSensor(10);
        this.gyroscope = this.sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        this.displayOrientation = ((WindowManager) context.getSystemService(WindowManager.class)).getDefaultDisplay().getOrientation();
    }

    public SensorState getSensorState() {
        return this.sensorState;
    }

    public void stopListening() {
        this.sensorManager.unregisterListener(this);
    }

    public void miConcurrent() {
        this.sensorManager.registerListener(this, this.magnetometer, this.samplingPeriodUs);
    }

    public void onSensorChanged(SensorEvent sensorEvent) {
        int type = sensorEvent.sensor.getType();
        if (type == 10) {
            SensorVector sensorVector = this.sensorState.linearAcceleration;
            float[] fArr = sensorEvent.values;
            sensorVector.x = fArr[0];
            sensorVector.y = fArr[1];
            sensorVector.z = fArr[2];
        } else if (type == 4) {
            SensorState sensorState;
            sensorState = this.sensorState;
            sensorState.gyroscopeDegrees.x = (float) Math.toDegrees((double) sensorEvent.values[0]);
            sensorState.gyroscopeDegrees.y = (float) Math.toDegrees((double) sensorEvent.values[1]);
            sensorState.gyroscopeDegrees.z = (float) Math.toDegrees((double) sensorEvent.values[2]);
        } else if (type == 1) {
            float f = sensorEvent.values[0];
            float f2 = sensorEvent.values[1];
            float f3 = sensorEvent.values[2];
            SensorVector sensorVector2 = this.sensorState.acceleration;
            sensorVector2.x = f;
            sensorVector2.y = f2;
            sensorVector2.z = f3;
            this.lastAccel[0] = f;
            this.lastAccel[1] = f2;
            this.lastAccel[2] = f3;
            int orientation = this.context.getResources().getConfiguration().orientation;
            // Swap x and y when the display's default orientation is not the natural one
            if (orientation == 2 && this.displayOrientation != 0) {
                float swapped = -f2;
                f2 = f;
                f = swapped;
            } else if (orientation == 1 && this.displayOrientation != 0) {
                float swapped = f2;
                f2 = -f;
                f = swapped;
            }
            int rotation = arrowProPseu.getActivity().getWindowManager().getDefaultDisplay().getRotation();
            // Invert x and y for 180 and 270 degree rotations
            if (rotation == 2 || rotation == 3) {
                f = -f;
                f2 = -f2;
            }
            EngineGlSurfaceView.onAccelerometer(f, f2, f3, sensorEvent.timestamp);
        } else if (type == 2) {
            float[] fArr = sensorEvent.values;
            this.lastMagnetic[0] = fArr[0];
            this.lastMagnetic[1] = fArr[1];
            this.lastMagnetic[2] = fArr[2];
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
        this.samplingPeriodUs = (int) (1000000.0f * samplingPeriod);
        stopListening();
        registerSensors();
    }

    public static native void queuCleanupSm(float f, float f2, float f3, long j);
}
