/*
 * A Runnable that adds the child view to the container when run. It does nothing if either is null
 * or if the child already has a parent, so a repeated or late run cannot attach the child twice.
 */
package sdk.ads.placement;

import android.view.View;
import android.view.ViewGroup;

class DelayedViewAttach implements Runnable {
    final ViewGroup container;
    final View child;

    DelayedViewAttach(final ViewGroup container, final View child) {
        this.container = container;
        this.child = child;
    }

    @Override
    public void run() {
        if (container != null && child != null && child.getParent() == null) {
            container.addView(child);
        }
    }
}
