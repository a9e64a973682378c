package sdk.ads.placement;

import app.ads.loader.BaseAdLoader;

class ScaleTransform extends DefaultRouteFunction {
    final float scale;

    ScaleTransform(float s) {
        super();
        scale = s;
    }

    @Override
    public ValueRange apply(BaseAdLoader banner) {
        ValueRange param = new ValueRange();
        param.setMin(banner.sortQueue(6));
        param.setMax(banner.sortQueue(6));
        if (banner.sortQueue(6) < 0.0d) {
            param.setMin(banner.sortQueue(6));
        } else {
            param.setMin(banner.sortQueue(6) * scale);
        }
        return param;
    }
}
