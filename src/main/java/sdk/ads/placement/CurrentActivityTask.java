/*
 * Copies the activity from arrowProPseu.getActivity into PlacementRegistry.currentActivity; the
 * cast throws if that activity is not a backgroundMacr.
 */
package sdk.ads.placement;

import bradeLix.coInnerException.endConstruct.arrowProPseu;
import bradeLix.coInnerException.endConstruct.backgroundMacr;

class CurrentActivityTask implements Runnable {
    @Override
    public void run() {
        PlacementRegistry.currentActivity = (backgroundMacr) arrowProPseu.getActivity();
    }
}
