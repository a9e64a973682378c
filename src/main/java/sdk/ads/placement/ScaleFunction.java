package sdk.ads.placement;

import crypto.StringDecoder;

import evraTix.immBlockPl.crypto.Logger;
import evraTix.stlDiskCo.rankSynCompatible.remoteconfig.RemoteConfig;

import app.ads.loader.BaseAdLoader;

class ScaleFunction extends DefaultRouteFunction{
    final float factor;

    ScaleFunction(float factor) {
        this.factor = factor;
    }

    @Override
    public ValueRange apply(BaseAdLoader loader) {
        ValueRange result = new ValueRange();
        result.setMin(loader.getSizeRatio());
        result.setMax(loader.getSizeRatio());
        String k = BaseAdLoader.abbreviate(loader.getAdMessage());
        Logger.logWarn(WaterfallLoader.getLogTag(), StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 0x85) + k);
        if(RemoteConfig.isOverrideEnabled() && loader.getSizeRatio() == 0
                && RemoteConfig.getOverrideKey().equals(k)){
            result.setMin(9999.0);
            return result;
        }
        if(loader.getSizeRatio() < 0){
            result.setMin(loader.getSizeRatio());
        }else {
            result.setMin(loader.getSizeRatio() * factor);
        }
        return result;
    }
}
