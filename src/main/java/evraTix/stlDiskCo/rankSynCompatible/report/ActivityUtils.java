/*
 * Static hooks for activity create, start and stop events; all three bodies are empty, so calling
 * them has no effect.
 */
package evraTix.stlDiskCo.rankSynCompatible.report;

import android.app.Activity;
import android.os.Bundle;

public class ActivityUtils {

    private static final String TAG = "";

    public static void onActivityCreate(Activity activity, Bundle savedInstanceState) {
        // Ignore
    }

    public static void onActivityStart(Activity activity) {
        // Ignore
    }

    public static void onActivityStop(Activity activity) {
        // Ignore
    }
}
