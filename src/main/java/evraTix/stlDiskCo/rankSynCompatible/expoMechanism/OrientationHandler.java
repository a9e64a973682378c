/*
 * Turns tilt angles posted by the sensor listener into landscape requests on the activity, but
 * only after readings have stayed in one angle band for over half a second. Each message with what
 * 888 carries the azimuth in arg1 and, in arg2, zero when reversal is allowed; the candidate band
 * and the time it was entered persist across messages.
 */
package evraTix.stlDiskCo.rankSynCompatible.expoMechanism;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;

import evraTix.immBlockPl.crypto.Logger;
import evraTix.stlDiskCo.rankSynCompatible.HostBridge;

/**
 * Message callback for screen orientation changes.
 */
public class OrientationHandler extends Handler {
    private static final String TAG = "";
    private static final int REVERSE_LANDSCAPE = 1;
    private static final int LANDSCAPE = 0;
    private static final int UNSET = -1;
    private static final int DEBOUNCE_MS = 500;
    /**
     * Band of the previous reading; UNSET means no band is being timed.
     */
    private int lastOrientation = UNSET;
    /**
     * Milliseconds at which lastOrientation last changed; the debounce delay is measured from
     * here.
     */
    private long lastChangeTime = 0;
    private Activity activity;

    public OrientationHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (HostBridge.cancelled) return;
        if (msg.what == 888) {
            int azimuth = msg.arg1;
            // arg2 is zero when the listener allows reversal; any other value clears the candidate
            // below.
            boolean isReversible = msg.arg2 == 0;
            if (isReversible) {
                // Example: azimuth 90 at t=1000 only records the band and time; at t=1400 the 400
                // ms gap is too short; at t=1600 the 600 ms gap exceeds DEBOUNCE_MS and reverse
                // landscape is requested. The time is not reset, so later readings in the band
                // request it again.
                if (azimuth > 45 && azimuth < 135) {
                    // Reverse landscape
                    if (lastOrientation == REVERSE_LANDSCAPE) {
                        long timeSinceChange = System.currentTimeMillis() - lastChangeTime;
                        if (timeSinceChange > DEBOUNCE_MS) {
                            try {
                                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                            } catch (Exception e) {
                                Logger.logError(TAG, e.getMessage());
                            }
                        }
                    } else {
                        lastOrientation = REVERSE_LANDSCAPE;
                        lastChangeTime = System.currentTimeMillis();
                    }
                } else if (azimuth > 225 && azimuth < 315) {
                    // landscape
                    if (lastOrientation == LANDSCAPE) {
                        long timeSinceChange = System.currentTimeMillis() - lastChangeTime;
                        if (timeSinceChange > DEBOUNCE_MS) {
                            try {
                                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            } catch (Exception e) {
                                Logger.logError(TAG, e.getMessage());
                            }
                        }
                    } else {
                        lastOrientation = LANDSCAPE;
                        lastChangeTime = System.currentTimeMillis();
                    }
                } else {
                    // Readings outside both bands, including -1 for an unknown angle, clear the
                    // candidate, so the wait restarts on the next in-band reading.
                    if (lastOrientation != UNSET) {
                        lastOrientation = UNSET;
                        lastChangeTime = System.currentTimeMillis();
                    }
                }
            } else {
                if (lastOrientation != UNSET) {
                    lastOrientation = UNSET;
                    lastChangeTime = System.currentTimeMillis();
                }
            }
        }

        super.handleMessage(msg);
    }

}
