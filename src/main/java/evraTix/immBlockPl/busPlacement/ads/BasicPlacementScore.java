/*
 * Route function that builds a RouteScore whose score and ratio each come from a separate
 * loader.sortQueue(2) call.
 */
package evraTix.immBlockPl.busPlacement.ads;

import sdk.ads.placement.DefaultRouteFunction;
import sdk.ads.placement.RouteScore;
import app.ads.loader.BaseAdLoader;

class BasicPlacementScore extends DefaultRouteFunction {
    @Override
    public RouteScore apply(BaseAdLoader loader) {
        RouteScore range = new RouteScore();
        range.setScore(loader.sortQueue(2));
        range.setRatio(loader.sortQueue(2));
        return range;
    }
}
