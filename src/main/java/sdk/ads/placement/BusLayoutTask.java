/*
 * Rebuilds the shared butQueue.overlayParams from margins and an alignment fixed at construction.
 * It then passes those params to every loader in PlacementRegistry, attaching each one to the
 * banner container. As a Runnable, it can be queued and run later.
 */
package sdk.ads.placement;

import android.widget.RelativeLayout;

import app.ads.loader.BaseAdLoader;

import crypto.StringDecoder;

import evraTix.immBlockPl.crypto.Logger;

class BusLayoutTask implements Runnable {
    final int leftMargin;
    final int topMargin;
    final boolean alignTop;

    BusLayoutTask(int leftMargin, int topMargin, boolean alignTop) {
        this.leftMargin = leftMargin;
        this.topMargin = topMargin;
        this.alignTop = alignTop;
    }

    @Override
    public void run() {
        Logger.logError(StringDecoder.decodeWithMiddleKey(new byte[]{}, (byte) 111, new byte[]{}), StringDecoder.decodeWithTrailingKey(new byte[]{}, new byte[]{}, (byte) 111) + leftMargin + StringDecoder.decodeWithMiddleKey(new byte[]{}, (byte) 111, new byte[]{}) + topMargin + StringDecoder.decodeWithMiddleKey(new byte[]{}, (byte) 111, new byte[]{}) + alignTop);
        // Without a banner container nothing changes, so butQueue keeps its previous params and
        // ready flag.
        if (BaseAdLoader.getBannerContainer() == null) return;
        butQueue.overlayParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // butQueue.ready mirrors the alignment: true for top, false for bottom.
        butQueue.ready = alignTop;
        butQueue.overlayParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Example: alignTop true with margins 10 and 20 gives a horizontally centred view at the
        // parent's top, offset by 10 px left margin and 20 px top margin.
        butQueue.overlayParams.addRule(alignTop ? RelativeLayout.ALIGN_PARENT_TOP : RelativeLayout.ALIGN_PARENT_BOTTOM);
        butQueue.overlayParams.leftMargin = leftMargin;
        butQueue.overlayParams.topMargin = topMargin;
        // Re-attach every placement with the new layout parameters.
        for (BaseAdLoader loader : PlacementRegistry.placementsByName.values()) {
            // The one butQueue.overlayParams object is passed to every loader.
            loader.attachToContainer(BaseAdLoader.getBannerContainer(), butQueue.overlayParams);
        }
    }
}
