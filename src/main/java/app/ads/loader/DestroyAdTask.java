/*
 * Tears down the loader's ad when run, but only if the loader is configured; otherwise it only
 * logs the ad key and initialized flag.
 */
package app.ads.loader;

import crypto.StringDecoder;

import evraTix.immBlockPl.crypto.Logger;

class DestroyAdTask implements Runnable {
    final BaseAdLoader owner;

    DestroyAdTask(BaseAdLoader host) {
        this.owner = host;
    }

    @Override
    public void run() {
        // The loader is left untouched when configured is false; only a warning is written.
        if (owner.configured) {
            Logger.logVerbose(StringDecoder.decode(new byte[]{}, (byte) 0x1b,
                            new byte[]{}),
                    StringDecoder.decodeWithKey(
                            new byte[]{}, new byte[]{}, (byte) 0x1b));
            // The request is recorded under the ad key before onDestroyAd runs.
            owner.markRequestSent(owner.getAdKey());
            owner.onDestroyAd();
        } else {
            Logger.logWarn(StringDecoder.decode(new byte[]{}, (byte) 0x1b,
                            new byte[]{}),
                    owner.getAdKey()
                            + StringDecoder.decode(
                            new byte[]{}, (byte) 0x1b, new byte[]{})
                            + owner.initialized);
        }
    }
}
