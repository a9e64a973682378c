package sdk.ads.placement;

import evraTix.stlDiskCo.rankSynCompatible.remoteconfig.RemoteConfig;

import app.ads.loader.BaseAdLoader;

class ResumeAllTask implements Runnable {
    ResumeAllTask() {
    }

    @Override
    public void run() {
        for (BaseAdLoader loader : SdkState.placementsByName.values()) {
            loader.resume();
        }
        RequestThrottle.throttled = false;
        if (RemoteConfig.shouldResetDisplayQueue()) {
            DisplayQueue.overlayParams = null;
            DisplayQueue.netActive = false;
            DisplayQueue.netRetryScheduled = false;
            DisplayQueue.ready = true;
            DisplayQueue.pending = false;
            DisplayQueue.posted = false;
            DisplayQueue.scheduled = false;
        }
    }
}
