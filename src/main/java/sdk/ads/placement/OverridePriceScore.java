/*
 * Scores a loader by its threshold value, used for both score and ratio. The score is raised to
 * 9999 when the remote override is enabled, the threshold is zero and the abbreviated status text
 * equals the configured override key.
 */
package sdk.ads.placement;

import crypto.StringDecoder;

import evraTix.immBlockPl.crypto.Logger;
import evraTix.stlDiskCo.rankSynCompatible.remoteconfig.RemoteConfig;

import app.ads.loader.BaseAdLoader;

class OverridePriceScore extends DefaultRouteFunction{

    @Override
    public RouteScore apply(BaseAdLoader loader) {
        RouteScore result = new RouteScore();
        result.setScore(loader.getThresholdValue());
        result.setRatio(loader.getThresholdValue());
        String k = BaseAdLoader.abbreviate(loader.getStatusText());
        Logger.logWarn(RetriedPlacement.getLogTag(), StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 0xe5) + k);
        // The conditions short-circuit left to right, so the override key is read only when the
        // override is enabled and the threshold is zero.
        if(RemoteConfig.isOverrideEnabled() && loader.getThresholdValue() == 0
                && RemoteConfig.getOverrideKey().equals(k)){
            result.setScore(9999.0);
        }
        return result;
    }
}
