/*
 * Carries one refresh request from quaPaneDead.refreshAll to the UI thread, where run hands the
 * shared placer the captured activity and both positions, each lowered by one.
 */
package sdk.ads.placement;

import android.app.Activity;

class PlacerRefreshTask implements Runnable {
    final int column;
    final int row;
    final Activity activity;

    PlacerRefreshTask(Activity activity, int column, int row) {
        this.activity = activity;
        this.column = column;
        this.row = row;
    }

    @Override
    public void run() {
        // column and row arrive 1-based
        quaPaneDead.busPlacer.refreshAll(this.activity, this.column - 1, this.row - 1);
    }
}
