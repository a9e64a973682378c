/*
 * Unlabelled form of the show task: quaPaneDead.showSimple(column, row) posts it, and run passes
 * "" as the label and both positions minus one to the shared placer.
 */
package sdk.ads.placement;

import android.app.Activity;

class PlacerShowTask implements Runnable {
    final Activity activity;
    final int column;
    final int row;

    PlacerShowTask(Activity activity, int column, int row) {
        this.activity = activity;
        this.column = column;
        this.row = row;
    }

    @Override
    public void run() {
        // column and row arrive 1-based
        quaPaneDead.busPlacer.showSimple(this.activity, this.column - 1, this.row - 1, "", false);
    }
}
