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
        SdkState.sdkReady = this.ready;
        StatusReporter.reset();
        if (this.ready) {
            StatusReporter.report(SdkState.readyStatus);
            DataHolder dataHolder = SdkState.dataHolder;
            if (dataHolder != null) {
                dataHolder.setValue(this.value);
            }
            return;
        }
        StatusReporter.report(ReadinessMonitor.statusOf(SdkState.currentActivity));
    }
}
