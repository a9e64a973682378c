/*
 * Route function like the basic score but with argument 7, so score and ratio each come from a
 * separate loader.sortQueue(7) call.
 */
package evraTix.immBlockPl.busPlacement.ads;

import sdk.ads.placement.DefaultRouteFunction;
import sdk.ads.placement.RouteScore;

import app.ads.loader.BaseAdLoader;

class FullPlacementScore extends DefaultRouteFunction {
    @Override
    public RouteScore apply(BaseAdLoader loader) {
        RouteScore range = new RouteScore();
        range.setScore(loader.sortQueue(7));
        range.setRatio(loader.sortQueue(7));
        return range;
    }
}
