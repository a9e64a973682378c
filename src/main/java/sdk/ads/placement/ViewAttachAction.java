/*
 * Loader action that logs the ad key, attaches the loader's view to the top container so it fills
 * its parent, requests an ad for the current activity, and records a retry when built with true.
 */
package sdk.ads.placement;

import app.ads.loader.BaseAdLoader;
import crypto.StringDecoder;

import android.widget.RelativeLayout;

import evraTix.immBlockPl.crypto.Logger;

class ViewAttachAction extends NoOpLoaderConsumer {
    final boolean trackAttached;

    ViewAttachAction(boolean attached) {
        super();
        trackAttached = attached;
    }

    @Override
    public void accept(BaseAdLoader banner) {
        Logger.logWarn(WaterfallLoader.getLogTag(), banner.getAdKey() + StringDecoder.decode((byte) -123, new byte[]{}, new byte[]{}));
        banner.addPageView(BaseAdLoader.getTopContainer(), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT), -10001, 11);
        // Passes the same two position arguments as the addPageView call above, so the request
        // matches the attached view.
        banner.requestAd(PlacementRegistry.currentActivity, -10001, 11, null);
        if (trackAttached) {
            RetriedPlacement.recordRetry(banner.getAdKey());
        }
    }
}
