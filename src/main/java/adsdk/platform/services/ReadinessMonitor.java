package adsdk.platform.services;

import android.app.Activity;

/** Whether the host can show ads now: it has the window focus. */
public class ReadinessMonitor {
    public interface ReadyListener {
        void onReady();
    }

    public static String statusOf(Activity activity) {
        return String.valueOf(activity != null && activity.hasWindowFocus());
    }
}
