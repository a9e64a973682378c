/*
 * Runs after ItemRemover's configured delay and finishes the removal: it reaches the loader
 * through the remover's closer, has it detach the holder's ad view, and then logs.
 */
package app.ads.loader;

import crypto.StringDecoder;

import evraTix.immBlockPl.crypto.Logger;

class ItemRemoverDelayed implements Runnable {
    final ItemRemover remover;

    ItemRemoverDelayed(ItemRemover remover) {
        this.remover = remover;
    }

    @Override
    public void run() {
        ItemRemover current = remover;
        current.closer.loader.detachAdView(current.holder);
        Logger.logWarn(StringDecoder.decodeWithMiddleKey(new byte[]{}, (byte) -102,
                        new byte[]{}),
                StringDecoder.decode((byte) -102,
                        new byte[]{}, new byte[]{}));
    }
}
