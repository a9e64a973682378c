/*
 * Scores a loader by its sortQueue(6) value. The ratio keeps the raw value, and the score is that
 * value times the scale unless it is negative, so scale 0.5 turns 4 into 2 but leaves -1.
 */
package sdk.ads.placement;

import app.ads.loader.BaseAdLoader;

class ScaledWeightScore extends DefaultRouteFunction {
    final float scale;

    ScaledWeightScore(float s) {
        super();
        scale = s;
    }

    @Override
    public RouteScore apply(BaseAdLoader banner) {
        RouteScore param = new RouteScore();
        param.setScore(banner.sortQueue(6));
        param.setRatio(banner.sortQueue(6));
        if (banner.sortQueue(6) < 0.0d) {
            param.setScore(banner.sortQueue(6));
        } else {
            param.setScore(banner.sortQueue(6) * scale);
        }
        return param;
    }
}
