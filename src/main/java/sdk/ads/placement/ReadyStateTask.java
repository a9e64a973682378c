/*
 * Applies a readiness change: it stores the flag, clears the reporter's last status so the next
 * non-null one is sent even if unchanged, then reports the ready status or, when not ready, the
 * monitor's status for the current activity.
 */
package sdk.ads.placement;

import adsdk.platform.services.ReadinessMonitor;

class ReadyStateTask implements Runnable {
    final int maxCount;
    final boolean ready;

    ReadyStateTask(boolean ready, int maxCount) {
        this.ready = ready;
        this.maxCount = maxCount;
    }

    @Override
    public void run() {
        PlacementRegistry.sdkReady = this.ready;
        StatusReporter.reset();
        if (this.ready) {
            StatusReporter.report(PlacementRegistry.readyStatus);
            AdStatsStore statsStore = PlacementRegistry.statsStore;
            // Only a change to ready passes the max count on, and only when a stats store exists.
            if (statsStore != null) {
                statsStore.setMaxCount(this.maxCount);
            }
            return;
        }
        StatusReporter.report(ReadinessMonitor.statusOf(PlacementRegistry.currentActivity));
    }
}
