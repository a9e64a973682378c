/*
 * Loader action that logs and reports the ad key, shows the ad, resets its duration to zero
 * seconds, and records a retry when constructed with true.
 */
package sdk.ads.placement;

import app.ads.loader.BaseAdLoader;
import crypto.StringDecoder;

import app.lorneMex.syntaxButtons.hardwareEff;
import evraTix.immBlockPl.crypto.Logger;

class ViewResetAction extends NoOpLoaderConsumer {
    /**
     * Fixed at construction; decides whether accept records a retry for the ad key.
     */
    final boolean trackAttached;

    ViewResetAction(boolean attached) {
        super();
        trackAttached = attached;
    }

    @Override
    public void accept(BaseAdLoader banner) {
        Logger.logWarn(WaterfallLoader.getLogTag(), banner.getAdKey() + StringDecoder.decodeText(new byte[]{}, new byte[]{}, (byte) -123));
        hardwareEff.importGuar(StringDecoder.decode((byte) -123, new byte[]{}, new byte[]{}), banner.getAdKey());
        banner.showAd();
        banner.setDurationSeconds(0.0d);
        if (trackAttached) {
            RetriedPlacement.recordRetry(banner.getAdKey());
        }
    }
}
