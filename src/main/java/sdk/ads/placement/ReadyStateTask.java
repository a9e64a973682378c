package sdk.ads.placement;

import adsdk.platform.services.ReadinessMonitor;

class ReadyStateTask implements Runnable {
    final int value;
    final boolean ready;

    ReadyStateTask(boolean ready, int value) {
        this.ready = ready;
        this.value = value;
    }

    @Override
    public void run() {
        PlacementRegistry.sdkReady = this.ready;
        StatusReporter.reset();
        if (this.ready) {
            StatusReporter.report(PlacementRegistry.readyStatus);
            ItemStore dataHolder = PlacementRegistry.dataHolder;
            if (dataHolder != null) {
                dataHolder.setMaxCount(this.value);
            }
            return;
        }
        StatusReporter.report(ReadinessMonitor.statusOf(PlacementRegistry.currentActivity));
    }
}
