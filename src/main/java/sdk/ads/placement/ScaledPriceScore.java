/*
 * Scores a loader by its size ratio multiplied by a fixed factor, and keeps the unscaled size
 * ratio as the reported ratio.
 */
package sdk.ads.placement;

import crypto.StringDecoder;

import evraTix.immBlockPl.crypto.Logger;
import evraTix.stlDiskCo.rankSynCompatible.remoteconfig.RemoteConfig;

import app.ads.loader.BaseAdLoader;

class ScaledPriceScore extends DefaultRouteFunction{
    final float factor;

    ScaledPriceScore(float factor) {
        this.factor = factor;
    }

    @Override
    public RouteScore apply(BaseAdLoader loader) {
        RouteScore result = new RouteScore();
        result.setScore(loader.getSizeRatio());
        result.setRatio(loader.getSizeRatio());
        String k = BaseAdLoader.abbreviate(loader.getAdMessage());
        Logger.logWarn(WaterfallLoader.getLogTag(), StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 0x85) + k);
        // The override returns at once, so a matched zero-ratio loader scores 9999 with no
        // scaling.
        if(RemoteConfig.isOverrideEnabled() && loader.getSizeRatio() == 0
                && RemoteConfig.getOverrideKey().equals(k)){
            result.setScore(9999.0);
            return result;
        }
        // Negative ratios skip scaling: with factor 2, ratio 1.5 scores 3.0, but ratio -1 scores
        // -1.
        if(loader.getSizeRatio() < 0){
            result.setScore(loader.getSizeRatio());
        }else {
            result.setScore(loader.getSizeRatio() * factor);
        }
        return result;
    }
}
