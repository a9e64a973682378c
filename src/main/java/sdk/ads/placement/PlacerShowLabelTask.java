/*
 * Carries a labelled show request from quaPaneDead.showSimple to the UI thread, where run hands
 * the placer both positions lowered by one in their given order, so 3 and 2 arrive as 2 and 1.
 */
package sdk.ads.placement;

import android.app.Activity;

class PlacerShowLabelTask implements Runnable {
    final Activity activity;
    final int row;
    final int column;
    final String label;

    PlacerShowLabelTask(final Activity a, final int r, final int c, final String lbl) {
        this.activity = a;
        this.row = r;
        this.column = c;
        this.label = lbl;
    }

    @Override
    public void run() {
        quaPaneDead.busPlacer.showSimple(activity, row - 1, column - 1, label, false);
    }
}
