package sdk.ads.placement;

import adsdk.platform.services.ReadinessMonitor;

class ProgressUpdateTask implements Runnable {
    final int value;
    final boolean ready;

    ProgressUpdateTask(boolean ready, int value) {
        this.ready = ready;
        this.value = value;
    }

    @Override
    public void run() {
        pollDer.sdkReady = this.ready;
        StatusReporter.reset();
        if (this.ready) {
            StatusReporter.report(pollDer.readyStatus);
            ItemStore dataHolder = pollDer.dataHolder;
            if (dataHolder != null) {
                dataHolder.setMaxCount(this.value);
            }
            return;
        }
        StatusReporter.report(ReadinessMonitor.statusOf(pollDer.currentActivity));
    }
}
