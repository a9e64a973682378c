/*
 * Scores a loader by its sortQueue(11) value with no scaling; score and ratio both take that
 * value, negative values included.
 */
package sdk.ads.placement;

import app.ads.loader.BaseAdLoader;

class WeightScore extends DefaultRouteFunction {
    @Override
    public RouteScore apply(BaseAdLoader loader) {
        RouteScore valueRange = new RouteScore();
        valueRange.setScore(loader.sortQueue(11));
        valueRange.setRatio(loader.sortQueue(11));
        if (loader.sortQueue(11) < 0.0) {
            valueRange.setScore(loader.sortQueue(11));
        }
        return valueRange;
    }
}
