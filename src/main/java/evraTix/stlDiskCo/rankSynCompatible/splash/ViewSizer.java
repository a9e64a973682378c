package evraTix.stlDiskCo.rankSynCompatible.splash;

import android.view.View;

public class ViewSizer {

    private View target;

    public void setHeight(int h) {
        target.getLayoutParams().height = h;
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
