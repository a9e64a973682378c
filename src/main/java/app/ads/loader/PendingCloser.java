/*
 * Closes the loader's shown ad holder. It takes the holder from the loader, clears that field, and
 * queues an ItemRemover through runDelayed500 only when the holder reports hidden.
 */
package app.ads.loader;

import crypto.StringDecoder;

import sdk.ads.placement.PlacementRegistry;
import evraTix.immBlockPl.crypto.Logger;

class PendingCloser implements Runnable {
    final BaseAdLoader loader;

    PendingCloser(BaseAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        Logger.logWarn(StringDecoder.decodeWithMiddleKey(new byte[]{}, (byte) 10,
                        new byte[]{}),
                StringDecoder.decode((byte) 10,
                        new byte[]{},
                        new byte[]{}));
        BaseAdLoader target = loader;
        AdViewHolder holder = target.shownHolder;
        // The field is cleared before the check, so a holder that is not hidden is released
        // without being removed.
        target.shownHolder = null;
        if (holder != null && holder.isHidden()) {
            PlacementRegistry.runDelayed500(new ItemRemover(this, holder));
        }
    }
}
