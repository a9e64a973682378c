package evraTix.stlDiskCo.rankSynCompatible.expoMechanism;

import crypto.StringDecoder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;

import java.util.Locale;

import evraTix.immBlockPl.crypto.Logger;
import evraTix.stlDiskCo.rankSynCompatible.HostBridge;

public class OrientationManager {
    static final String TAG = "compositionEveComputer";
    static boolean landscape;
    private static boolean reverseAllowed;
    static OrientationSensorListener orientationListener;
    private static SensorManager sensorManager;
    private static Sensor orientationSensor;
    static int rotation;
    private static int screenHeight;
    private static int screenWidth;
    static boolean overridden;
    @SuppressLint("NamingConventionWarning")
    public static boolean pending;
    private static boolean locked;
    private static boolean forcing;

    public static boolean isForcing() {
        return forcing;
    }

    public static boolean isLocked() {
        return locked;
    }

    public static boolean isRtl() {
        return TextUtilsCompat.getLayoutDirectionFromLocale(
            Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Applies the orientation state.
     *
     * @param overridden True if the orientation is overridden.
     * @param landscape  True if the screen should be landscape-oriented. Only
     *                   meaningful if overridden is also true.
     */
    public static void applyState(boolean overridden, boolean landscape) {
        OrientationManager.overridden = overridden;
        OrientationManager.landscape = landscape;
        Logger.logError(TAG, StringDecoder.decode((byte) 0,
                new byte[]{},
                new byte[]{}) + OrientationManager.overridden);
        Logger.logError(TAG, StringDecoder.decode((byte) 0,
                new byte[]{}, new byte[]{}) + OrientationManager.landscape);
    }

    /**
     * Implements the setting of the screen orientation.
     *
     * @param landscape True if the screen should be landscape-oriented.
     */
    public static void applyOrientation(boolean landscape) {
        Activity activity = HostBridge.getActivity();
        Logger.logWarn(TAG, StringDecoder.decode(new byte[]{},
                            new byte[]{}) + rotation);
        Logger.logWarn(TAG, StringDecoder.decode(new byte[]{},
                new byte[]{}, (byte) 0) + landscape);

        // Set the activity requested orientation.
        int orientation;
        if (landscape) {
            switch (rotation) {
                case 0:
                case 1:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case 2:
                case 3:
                default:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
            }
        } else {
            orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
        activity.setRequestedOrientation(orientation);

        Logger.logWarn(TAG, StringDecoder.decode(new byte[]{}, (byte) 0, new byte[]{}) + landscape);
    }

    /**
     * Restores the saved orientation state, records the screen size, applies
     * the orientation and sets up the orientation sensor.
     *
     * @param activity           The parent activity context.
     * @param savedInstanceState The saved state, or null if there is none.
     */
    public static void initialize(Activity activity, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            overridden = savedInstanceState.getBoolean(StringDecoder.decode((byte) 0,
                    new byte[]{},
                    new byte[]{}));
            landscape = savedInstanceState.getBoolean(StringDecoder.decode((byte) 0,
                    new byte[]{},
                    new byte[]{}));
            Logger.logWarn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 0)
                    + overridden);
            Logger.logWarn(TAG, StringDecoder.decode((byte) 0,
                    new byte[]{}, new byte[]{}) + landscape);
        }

        // Record the screen size
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;

        // Interpret the current orientation and set the screen accordingly
        boolean isLandscape = isLandscape();
        applyOrientation(isLandscape);

        // Initialize rotation listener
        OrientationHandler orientationHandler = new OrientationHandler(activity);
        sensorManager = (SensorManager) activity.getSystemService(SensorManager.class);
        orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        orientationListener = new OrientationSensorListener(orientationHandler);
        orientationListener.setReverseAllowed(isLandscape);
    }

    public static void setLocked(boolean locked) {
        OrientationManager.locked = locked;
    }

    /**
     * Gets whether the orientation is landscape in the sense of ActivityInfo.
     *
     * @param orientation The screen orientation, e.g., as from the
     *                    activity's requested orientation.
     * @return True if the orientation is landscape in the sense of ActivityInfo
     *         (this includes both regular and reverse landscape), false
     *         otherwise.
     */
    public static boolean isLandscapeOrientation(int orientation) {
        boolean landscape;

        switch (orientation) {
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE:
                landscape = true;
                break;
            default:
                landscape = false;
        }

        return landscape;
    }

    public static void setReverseAllowed(boolean reverseAllowed) {
        OrientationManager.reverseAllowed = reverseAllowed;
    }

    /**
     * Updates the screen size in device-dependent pixels and re-applies the
     * orientation if the size no longer matches the requested orientation.
     *
     * @param rawWidth  The screen width in device-dependent pixels.
     * @param rawHeight The screen height in device-dependent pixels.
     */
    public static void updateScreenSize(int rawWidth, int rawHeight) {
        boolean isDeviceLandscape = isLandscape();

        boolean isReportedSizeLandscape = rawWidth >= rawHeight;
        if (isDeviceLandscape != isReportedSizeLandscape) {
            int tmp = rawWidth;
            rawWidth = rawHeight;
            rawHeight = tmp;
        }

        boolean oldLandscape =
            isLandscapeOrientation(HostBridge.getActivity().getRequestedOrientation());

        Logger.logWarn(TAG, StringDecoder.decode(new byte[]{},
                new byte[]{}) + oldLandscape);

        // Update the screen size
        screenWidth = rawWidth;
        screenHeight = rawHeight;

        Logger.logWarn(TAG, StringDecoder.decode((byte) 0,
                new byte[]{}, new byte[]{})
                + screenWidth + StringDecoder.decode((byte) 0,
                new byte[]{}, new byte[]{})
                + screenHeight);
        boolean newLandscape = screenWidth >= screenHeight;

        if (newLandscape != oldLandscape) {
            applyOrientation(isDeviceLandscape);
        }
    }

    /**
     * Requests the screen orientation. While the screen is locked the request
     * is only stored; otherwise it is applied on the UI thread.
     *
     * @param landscape True if the screen should be landscape-oriented.
     */
    @SuppressLint("NamingConventionWarning")
    public static void requestOrientation(boolean landscape) {
        Logger.logWarn(TAG, StringDecoder.decode(new byte[]{}, (byte) 0,
                new byte[]{}));

        if (locked) {
            reverseAllowed = landscape;
            forcing = true;
            Logger.logInfo(TAG, StringDecoder.decode(new byte[]{}, (byte) 0,
                    new byte[]{}));
            return;
        } else forcing = false;

        pending = true;
        Logger.logWarn(TAG, StringDecoder.decode((byte) 0,
                new byte[]{}, new byte[]{}) + landscape);
        Activity activity = HostBridge.getActivity();
        if(activity == null) return;

        activity.runOnUiThread(new RotationApplier(landscape, activity));
    }

    /**
     * Gets whether the screen should be landscape-oriented: the stored state if
     * the orientation is overridden, otherwise the activity's declared
     * orientation.
     *
     * @return True if the orientation is landscape in the sense of ActivityInfo
     *         (this includes both regular and reverse landscape), false
     *         otherwise.
     */
    public static boolean isLandscape() {
        Activity activity = HostBridge.getActivity();
        if (activity == null) return false;

        boolean result;

        if(overridden)
            result = landscape;
        else {
            try {
                PackageManager pm = activity.getPackageManager();
                ComponentName componentName = activity.getComponentName();
                ActivityInfo activityInfo = pm.getActivityInfo(componentName, PackageManager.GET_META_DATA);
                result = isLandscapeOrientation(activityInfo.screenOrientation);
            } catch (PackageManager.NameNotFoundException e) {
                Logger.logError(TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}) + e.getMessage());
                return false;
            }
        }
        return result;
    }

    /**
     * Gets the stored reverse-allowed state.
     *
     * @return The stored reverse-allowed state.
     */
    public static boolean isReverseAllowed() {
        return reverseAllowed;
    }

    /**
     * Stops listening for changes to the sensor-based screen orientation.
     *
     * @param activity The parent activity context.
     */
    public static void stopListening(Activity activity) {
        Logger.logWarn(TAG, StringDecoder.decode((byte) 0,
                new byte[]{}, new byte[]{}));
        // Remember the current rotation while in landscape
        if (isLandscapeOrientation(activity.getRequestedOrientation())) {
            WindowManager windowManager =
                (WindowManager) activity.getSystemService(WindowManager.class);
            rotation = windowManager.getDefaultDisplay().getRotation();
            Logger.logWarn(TAG, StringDecoder.decode((byte) 0,
                    new byte[]{},
                    new byte[]{}) + rotation);
        }

        sensorManager.unregisterListener(orientationListener);
    }

    /**
     * Gets the screen height in device-dependent pixels.
     *
     * @return The screen height in device-dependent pixels or zero if the
     *         screen size has not yet been set.
     */
    public static int getScreenHeight() {
        return screenHeight;
    }

    /**
     * Gets the screen width in device-dependent pixels.
     *
     * @return The screen width in device-dependent pixels or zero if the
     *         screen size has not yet been set.
     */
    public static int getScreenWidth() {
        return screenWidth;
    }

    /**
     * Starts listening for changes to the sensor-based screen orientation.
     *
     * @param activity The parent activity context.
     */
    public static void startListening(Activity activity) {
        sensorManager.registerListener(orientationListener,
            orientationSensor,
            SensorManager.SENSOR_DELAY_UI);
    }

    public static void setForcing(boolean forcing) {
        OrientationManager.forcing = forcing;
    }
}
