/*
 * Scores a loader for routing by its ratio, which is also kept as the reported ratio; while the
 * remote override is enabled, a loader with a ratio of exactly 0.0 whose abbreviated placement id
 * equals the override key scores 9999 instead.
 */
package sdk.ads.placement;

import app.ads.loader.BaseAdLoader;
import crypto.StringDecoder;

import evraTix.immBlockPl.crypto.Logger;
import evraTix.stlDiskCo.rankSynCompatible.remoteconfig.RemoteConfig;

class PriceScore extends DefaultRouteFunction {
    @Override
    public RouteScore apply(BaseAdLoader banner) {
        RouteScore param = new RouteScore();
        param.setScore(banner.getRatio());
        param.setRatio(banner.getRatio());
        String key = BaseAdLoader.abbreviate(banner.getPlacementId());
        Logger.logWarn(WaterfallLoader.getLogTag(), StringDecoder.decodeString(new byte[]{}, (byte) -123, new byte[]{}) + key);
        if (RemoteConfig.isOverrideEnabled() && banner.getRatio() == 0.0d && RemoteConfig.getOverrideKey().equals(key)) {
            param.setScore(9999.0d);
        }
        return param;
    }
}
