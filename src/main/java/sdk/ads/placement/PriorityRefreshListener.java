/*
 * Reacts to any update by logging a fixed warning and then refreshing the placement registry; the
 * message text is not used.
 */
package sdk.ads.placement;

import crypto.StringDecoder;

import evraTix.immBlockPl.crypto.Logger;
import evraTix.stlDiskCo.rankSynCompatible.polInteracts.Listener;

class PriorityRefreshListener implements Listener {
    @Override
    public void onUpdate(String message) {
        Logger.logWarn(
                StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 0x30),
                StringDecoder.decode(new byte[]{}, (byte) 0x30, new byte[]{}));
        PlacementRegistry.refresh();
    }
}
