/*
 * Each static entry point looks up the current activity through arrowProPseu, drops the request
 * when there is none, and otherwise posts a task carrying the activity and the arguments to that
 * activity's UI thread. The show, refresh, resume and start tasks then call the shared AdManager
 * there, and the positional ones lower the 1-based values by one. Callers that use busPlacer
 * directly skip both the thread hop and that conversion.
 */
package sdk.ads.placement;

import android.app.Activity;

import bradeLix.coInnerException.endConstruct.arrowProPseu;

import evraTix.immBlockPl.busPlacement.ads.AdManager;

/**
 * Holds the one placer that shows ads by placement and type, and hands the engine's requests
 * (1-based values) to it on the UI thread.
 */
public class quaPaneDead {
    /**
     * Public and static, so the tasks and the tests reach the placer through this field rather
     * than through the getter.
     */
    public static AdManager busPlacer = new AdManager();

    public static AdManager getBusPlacer() {
        return busPlacer;
    }

    public static void showSimple(int row, int column, String label) {
        final Activity activity = arrowProPseu.getActivity();
        if (activity == null) return;

        activity.runOnUiThread(new PlacerShowLabelTask(activity, row, column, label));
    }

    public static void showSimple(int column, int row) {
        final Activity activity = arrowProPseu.getActivity();
        if (activity == null) return;

        activity.runOnUiThread(new PlacerShowTask(activity, column, row));
    }

    public static void showOverlayIfReady(int width, int height, boolean anchored, int column, int row, int offsetX, int offsetY) {
        final Activity activity = arrowProPseu.getActivity();
        if (activity == null) return;

        // Unlike the other tasks, this one is built without the activity and carries only the
        // layout values and offsets.
        activity.runOnUiThread(new LayoutUpdateTask(width, height, anchored, column, row, offsetX, offsetY));
    }

    public static void refreshAll(int column, int row) {
        final Activity activity = arrowProPseu.getActivity();
        if (activity == null) return;

        activity.runOnUiThread(new PlacerRefreshTask(activity, column, row));
    }

    public static void resumeAll() {
        final Activity activity = arrowProPseu.getActivity();
        if (activity == null) return;

        activity.runOnUiThread(new PlacerResumeTask(activity));
    }

    public static void start() {
        final Activity activity = arrowProPseu.getActivity();
        if (activity == null) return;

        activity.runOnUiThread(new PlacerStartTask(activity));
    }
}
