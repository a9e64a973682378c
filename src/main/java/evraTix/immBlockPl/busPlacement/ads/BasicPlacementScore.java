package evraTix.immBlockPl.busPlacement.ads;

import sdk.ads.placement.DefaultRouteFunction;
import sdk.ads.placement.ValueRange;
import app.ads.loader.BaseAdLoader;

class BasicPlacementScore extends DefaultRouteFunction {
    @Override
    public ValueRange apply(BaseAdLoader loader) {
        ValueRange range = new ValueRange();
        range.setMin(loader.sortQueue(2));
        range.setMax(loader.sortQueue(2));
        return range;
    }
}
