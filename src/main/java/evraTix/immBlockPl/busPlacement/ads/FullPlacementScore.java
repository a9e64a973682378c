package evraTix.immBlockPl.busPlacement.ads;

import sdk.ads.placement.DefaultRouteFunction;
import sdk.ads.placement.ValueRange;

import app.ads.loader.BaseAdLoader;

class FullPlacementScore extends DefaultRouteFunction {
    @Override
    public ValueRange apply(BaseAdLoader loader) {
        ValueRange range = new ValueRange();
        range.setMin(loader.sortQueue(7));
        range.setMax(loader.sortQueue(7));
        return range;
    }
}
