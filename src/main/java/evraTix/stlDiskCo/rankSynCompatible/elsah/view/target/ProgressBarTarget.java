/*
 * Shows progress on a ProgressBar that ViewTarget holds weakly; ViewTarget calls updateView only
 * on the main thread while the bar still exists.
 */
package evraTix.stlDiskCo.rankSynCompatible.elsah.view.target;

import android.view.View;
import android.widget.ProgressBar;

public class ProgressBarTarget extends ViewTarget {

    public ProgressBarTarget(ProgressBar view) {
        super(view);
    }

    @Override
    public void updateView(int progress, View view) {
        ProgressBar target = (ProgressBar) view;

        target.setProgress(progress);
        target.invalidate();
    }

}
