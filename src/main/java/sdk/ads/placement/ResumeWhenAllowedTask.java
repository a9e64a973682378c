package sdk.ads.placement;

import app.ads.loader.BaseAdLoader;

/**
 * Shows the banners again once the throttle allows it; until then the check is re-posted.
 * With resetThrottle the throttle restarts when the banners are hidden next.
 */
class ResumeWhenAllowedTask implements Runnable {
    final boolean resetThrottle;

    ResumeWhenAllowedTask(boolean resetThrottle) {
        this.resetThrottle = resetThrottle;
    }

    @Override
    public void run() {
        if (!RequestThrottle.canProceed()) {
            butQueue.schedulePending();
            return;
        }
        RequestThrottle.throttled = true;
        RequestThrottle.pendingReset = resetThrottle;
        for (BaseAdLoader loader : PlacementRegistry.placementsByName.values()) {
            if (loader.isEnabled() || PlacementRegistry.resolveMode() == BusState.SHOW_ALL) loader.resume();
        }
    }
}
