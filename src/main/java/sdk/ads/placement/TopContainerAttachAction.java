/*
 * Consumer applied to one BaseAdLoader. It logs the loader's key and adds the loader's page view
 * into the shared top container with a match-parent layout. It then requests an ad for the
 * registry's current activity, passing the same two values, -1001 and 6, that it gave to
 * addPageView. When constructed with true, it also records a retry for that key in
 * RetriedPlacement.
 */
package sdk.ads.placement;

import crypto.StringDecoder;

import android.widget.RelativeLayout;

import evraTix.immBlockPl.crypto.Logger;

import app.ads.loader.BaseAdLoader;

class TopContainerAttachAction extends NoOpLoaderConsumer {
    /**
     * Fixed at construction; it decides whether accept records a retry.
     */
    final boolean showToast;
    TopContainerAttachAction(final boolean t) { showToast = t; }

    @Override
    public void accept(final BaseAdLoader al) {
        Logger.debug(WaterfallLoader.getLogTag(),
                al.getAdKey() + StringDecoder.decodeKeyFirst((byte) 85, new byte[]{}, new byte[]{}));

        al.addPageView(BaseAdLoader.getTopContainer(),
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT),
                -1001,
                6);
        al.requestAd(PlacementRegistry.currentActivity, -1001, 6, null);

        if (showToast) {
            RetriedPlacement.recordRetry(al.getAdKey());
        }
    }
}
