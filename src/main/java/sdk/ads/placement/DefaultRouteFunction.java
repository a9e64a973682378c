/*
 * Route function that ignores its loader and returns a new default RouteScore on each call.
 */
package sdk.ads.placement;

import androidx.arch.core.util.Function;

import app.ads.loader.BaseAdLoader;

public class DefaultRouteFunction implements Function<BaseAdLoader, RouteScore> {
    @Override
    public RouteScore apply(BaseAdLoader input) {
        return new RouteScore();
    }
}
