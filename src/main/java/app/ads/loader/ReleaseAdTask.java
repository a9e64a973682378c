/*
 * Releases the ad only if it has already been shown; otherwise it logs the ad key with that flag.
 */
package app.ads.loader;

import crypto.StringDecoder;

import evraTix.immBlockPl.crypto.Logger;

class ReleaseAdTask implements Runnable {
    final BaseAdLoader owner;

    ReleaseAdTask(BaseAdLoader host) {
        this.owner = host;
    }

    @Override
    public void run() {
        // When alreadyShown is false, the loader is left unchanged.
        if (owner.alreadyShown) {
            // The loaded mark is set under the ad key before onReleaseAd runs.
            owner.markLoaded(owner.getAdKey());
            owner.onReleaseAd();
        } else {
            Logger.logWarn(StringDecoder.decode(new byte[]{}, (byte) 0x1b,
                            new byte[]{}),
                    owner.getAdKey()
                            + StringDecoder.decodeWithKey(
                            new byte[]{}, new byte[]{}, (byte) 0x1b)
                            + owner.alreadyShown);
        }
    }
}
