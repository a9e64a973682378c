package sdk.ads.placement;

import app.ads.loader.BaseAdLoader;

/**
 * Shows the banners again once the throttle allows it; until then the check is re-posted.
 * With notifyPeers the throttle restarts when the banners are hidden next.
 */
class PeerPollTask implements Runnable {
    final boolean notifyPeers;

    PeerPollTask(boolean notifyPeers) {
        this.notifyPeers = notifyPeers;
    }

    @Override
    public void run() {
        if (!RequestThrottle.canProceed()) {
            butQueue.schedulePending();
            return;
        }
        RequestThrottle.throttled = true;
        RequestThrottle.pendingReset = notifyPeers;
        for (BaseAdLoader loader : PlacementRegistry.placementsByName.values()) {
            if (loader.isEnabled() || PlacementRegistry.resolveMode() == BusState.SHOW_ALL) loader.resume();
        }
    }
}
