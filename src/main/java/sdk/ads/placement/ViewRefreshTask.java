/*
 * Runnable that switches the host into dark mode, reads memory sizes for the current activity,
 * refreshes the registry's current activity, and then shows, starts and begins each registered
 * loader that is enabled, or every loader when the registry mode is SHOW_ALL.
 */
package sdk.ads.placement;

import app.ads.loader.BaseAdLoader;
import crypto.StringDecoder;

import bradeLix.coInnerException.endConstruct.arrowProPseu;
import bradeLix.coInnerException.endConstruct.backgroundMacr;

import evraTix.immBlockPl.crypto.Logger;
import evraTix.stlDiskCo.rankSynCompatible.HostBridge;
import evraTix.stlDiskCo.rankSynCompatible.memoryMonitor.MemoryMonitor;

class ViewRefreshTask implements Runnable {
    @Override
    public void run() {
        HostBridge.setDarkMode(true);
        // Any exception while reading or parsing the memory sizes, including a too-short array or
        // bad number text, is logged and does not stop the refresh below.
        try {
            String[] memory = MemoryMonitor.getMemorySizes(PlacementRegistry.currentActivity);
            String sizeText = memory[1];
            if (sizeText.indexOf(StringDecoder.decodeString(new byte[]{}, (byte) -27, new byte[]{})) != -1) {
                float free = Float.valueOf(sizeText.replace(StringDecoder.decodeString(new byte[]{}, (byte) -27, new byte[]{}), "")).floatValue();
            }
        } catch (Exception e) {
            Logger.logError(StringDecoder.decode((byte) -27, new byte[]{}, new byte[]{}), e.getMessage());
        }
        // Set before the loop so each loader receives the latest activity rather than a stale one.
        PlacementRegistry.currentActivity = (backgroundMacr) arrowProPseu.getActivity();

        for (BaseAdLoader banner : PlacementRegistry.placementsByName.values()) {
            if (banner.isEnabled() || PlacementRegistry.resolveMode() == BusState.SHOW_ALL) {
                banner.show(PlacementRegistry.currentActivity);
                banner.start(PlacementRegistry.currentActivity);
                banner.begin(PlacementRegistry.currentActivity);
            }
        }
    }
}
