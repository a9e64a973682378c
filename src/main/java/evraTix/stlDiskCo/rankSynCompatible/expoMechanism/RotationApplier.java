package evraTix.stlDiskCo.rankSynCompatible.expoMechanism;

import crypto.StringDecoder;

import android.app.Activity;
import android.view.WindowManager;

import evraTix.immBlockPl.crypto.Logger;

/**
 * Implementation of the setting of the screen orientation.
 */
class RotationApplier implements Runnable {
    final boolean landscape;
    final Activity activity;

    RotationApplier(boolean landscape, Activity activity) {
        this.landscape = landscape;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Mark the orientation as overridden
        OrientationManager.overridden = true;

        // Set global state.
        OrientationManager.landscape = landscape;

        // Pass the reverse-allowed state to the sensor listener
        if (OrientationManager.orientationListener != null) {
            OrientationManager.orientationListener.setReverseAllowed(landscape);
        }

        if (!landscape) {
            // Remember the current rotation when leaving landscape
            boolean needRotation =
                OrientationManager.isLandscapeOrientation(activity.getRequestedOrientation());
            if (needRotation) {
                WindowManager windowManager =
                    (WindowManager) activity.getSystemService(WindowManager.class);
                OrientationManager.rotation = windowManager.getDefaultDisplay().getRotation();

                Logger.logError(OrientationManager.TAG,
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{},
                                (byte) -117) + OrientationManager.rotation);
            }
        }

        // Actually set the screen orientation
        OrientationManager.applyOrientation(landscape);
    }
}
