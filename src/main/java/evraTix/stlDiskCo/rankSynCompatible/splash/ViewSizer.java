/*
 * Sets a target view's layout width or height in pixels and requests a new layout. With no target
 * set, both setters do nothing.
 */
package evraTix.stlDiskCo.rankSynCompatible.splash;

import android.view.View;

public class ViewSizer {

    private View target;

    public void setHeight(int h) {
        if(null != target) {
            target.getLayoutParams().height = h;
            // Changing the layout params field alone does not re-measure the view, so a layout
            // request is needed for the new size to show.
            target.requestLayout();
        }
    }

    public void setWidth(int w) {
        if(null != target) {
            target.getLayoutParams().width = w;
            target.requestLayout();
        }
    }

    public void setTarget(View target) {
        this.target = target;
    }
}
