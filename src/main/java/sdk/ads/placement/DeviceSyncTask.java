/*
 * Walks every registered placement loader and asks each one to load its primary and secondary
 * slots if they are not already ready, using the activity held in
 * PlacementRegistry.currentActivity. It then tells the owning SyncSession that the pass is
 * finished.
 */
package sdk.ads.placement;

import crypto.StringDecoder;

import app.ads.loader.BaseAdLoader;

import evraTix.immBlockPl.crypto.Logger;

class DeviceSyncTask implements Runnable {
    final SyncSession session;

    DeviceSyncTask(SyncSession syncSession) {
        this.session = syncSession;
    }

    @Override
    public void run() {
        try {
            // Logs how many loaders are registered before the pass starts.
            Logger.logWarn(SyncSession.TAG, StringDecoder.decodeKeyMiddle(new byte[0], (byte) 68, new byte[0]) + PlacementRegistry.placementsByName.values().size());
            for (BaseAdLoader baseAdLoader : PlacementRegistry.placementsByName.values()) {
                if (!baseAdLoader.isPrimaryReady()) {
                    Logger.logVerbose(SyncSession.TAG, StringDecoder.decodeKeyLast(new byte[0], new byte[0], (byte) 68) + baseAdLoader.getName() + StringDecoder.decodeKeyMiddle(new byte[0], (byte) 68, new byte[0]));
                    // Only slots that report not ready are loaded, so a loader that already holds
                    // both slots is left alone.
                    baseAdLoader.loadPrimary(PlacementRegistry.currentActivity);
                }
                if (!baseAdLoader.isSecondaryReady()) {
                    Logger.logVerbose(SyncSession.TAG, StringDecoder.decodeKeyMiddle(new byte[0], (byte) 68, new byte[0]) + baseAdLoader.getName() + StringDecoder.decodeKeyMiddle(new byte[0], (byte) 68, new byte[0]));
                    baseAdLoader.loadSecondary(PlacementRegistry.currentActivity);
                }
            }
            // Reached only if no loader call threw; an exception is logged below, and the session
            // does not get this callback.
            this.session.onSyncComplete();
        } catch (Exception e) {
            Logger.logError(StringDecoder.decodeKeyFirst((byte) 68, new byte[0], new byte[0]), e.getMessage());
        }
    }
}
