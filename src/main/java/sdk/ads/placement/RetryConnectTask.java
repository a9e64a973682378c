/*
 * Makes one pass over the registered loaders. A loader that is resumed and not done is marked to
 * skip verification and reloaded with the stored delay. A loader that is paused or done causes the
 * pass to ask ConnectionManager to schedule another retry. The retry counter is static on
 * ConnectionManager, so its cap counts across all passes.
 */
package sdk.ads.placement;

import crypto.StringDecoder;

import evraTix.immBlockPl.crypto.Logger;

import app.ads.loader.BaseAdLoader;

class RetryConnectTask implements Runnable {
    final ConnectionManager manager;
    /**
     * delay is used both for reloads and for the next retry; interval is only passed on to
     * scheduleRetry.
     */
    final long delay;
    final long interval;

    RetryConnectTask(ConnectionManager connectionManager, long delay, long interval) {
        this.manager = connectionManager;
        this.delay = delay;
        this.interval = interval;
    }

    @Override
    public void run() {
        Logger.logWarn(ConnectionManager.TAG, StringDecoder.decodeKeyFirst((byte) -72, new byte[0], new byte[0]));
        boolean retryScheduled = false;
        for (BaseAdLoader baseAdLoader : PlacementRegistry.placementsByName.values()) {
            String tag;
            if (!baseAdLoader.isResumed() || baseAdLoader.isDone()) {
                tag = ConnectionManager.TAG;
                Logger.logWarn(tag, StringDecoder.decodeKeyFirst((byte) -72, new byte[0], new byte[0]) + baseAdLoader.getName());
                // At most one retry per pass, capped at 30 in total
                if (!retryScheduled && ConnectionManager.retryCount < 30) {
                    // With retryCount at 29, one more retry is scheduled and the count reaches 30,
                    // after which no loader can trigger another.
                    this.manager.scheduleRetry(this.delay, this.interval);
                    ConnectionManager.retryCount = ConnectionManager.retryCount + 1;
                    retryScheduled = true;
                }
            } else {
                baseAdLoader.setSkipVerify(true);
                tag = ConnectionManager.TAG;
                Logger.logWarn(tag, StringDecoder.decodeKeyMiddle(new byte[0], (byte) -72, new byte[0]) + baseAdLoader.getName() + StringDecoder.decodeKeyFirst((byte) -72, new byte[0], new byte[0]));
                baseAdLoader.reload(this.delay);
            }
        }
    }
}
