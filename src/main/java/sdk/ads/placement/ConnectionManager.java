package sdk.ads.placement;

import crypto.StringDecoder;

import evraTix.immBlockPl.crypto.DeviceSecurity;

/**
 * Starts the placements again after the network was lost: a start found offline is kept
 * pending, and once online the loaders are polled until they have loaded.
 */
class ConnectionManager {
    static final String TAG = StringDecoder.decodeKeyFirst((byte) -72, new byte[0], new byte[0]);
    static int retryCount;
    private static boolean pendingStart;

    static boolean isAvailable() {
        boolean online = PlacementRegistry.currentActivity != null && DeviceSecurity.isNetworkConnected(PlacementRegistry.currentActivity);
        if (!online) pendingStart = true;
        return online;
    }

    static boolean isReady() {
        return PlacementRegistry.isInitialized;
    }

    static boolean hasPendingStart() {
        return pendingStart;
    }

    static void startPending() {
        pendingStart = false;
        retryCount = 0;
        new ConnectionManager().scheduleRetry(0L, 1000L);
    }

    void scheduleRetry(long delay, long interval) {
        PlacementRegistry.postDelayed(new RetryConnectTask(this, delay, interval), interval);
    }
}
