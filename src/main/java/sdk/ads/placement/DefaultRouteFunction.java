package sdk.ads.placement;

import androidx.arch.core.util.Function;

import app.ads.loader.BaseAdLoader;

public class DefaultRouteFunction implements Function<BaseAdLoader, ValueRange> {
    @Override
    public ValueRange apply(BaseAdLoader input) {
        return new ValueRange();
    }
}
