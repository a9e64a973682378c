package sdk.ads.placement;

import app.ads.loader.BaseAdLoader;

class ValueRangeReader extends DefaultRouteFunction {
    @Override
    public ValueRange apply(BaseAdLoader loader) {
        ValueRange valueRange = new ValueRange();
        valueRange.setMin(loader.sortQueue(11));
        valueRange.setMax(loader.sortQueue(11));
        if (loader.sortQueue(11) < 0.0) {
            valueRange.setMin(loader.sortQueue(11));
        }
        return valueRange;
    }
}
