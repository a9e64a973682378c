/*
 * Resumes every registered loader and clears the throttled flag. When remote config asks for it,
 * it also resets butQueue: the overlay parameters are cleared, ready is set, and every other flag
 * is cleared.
 */
package sdk.ads.placement;

import evraTix.stlDiskCo.rankSynCompatible.remoteconfig.RemoteConfig;

import app.ads.loader.BaseAdLoader;

class ResumeAllTask implements Runnable {
    ResumeAllTask() {
    }

    @Override
    public void run() {
        for (BaseAdLoader loader : PlacementRegistry.placementsByName.values()) {
            loader.resume();
        }
        RequestThrottle.throttled = false;
        if (RemoteConfig.shouldResetDisplayQueue()) {
            butQueue.overlayParams = null;
            butQueue.netActive = false;
            butQueue.netRetryScheduled = false;
            butQueue.ready = true;
            butQueue.pending = false;
            butQueue.posted = false;
            butQueue.scheduled = false;
        }
    }
}
