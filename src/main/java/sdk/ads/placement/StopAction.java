/*
 * Ad completion callback that logs and then asks WaterfallLoader to schedule a session with the
 * arguments false, true, false.
 */
package sdk.ads.placement;

import crypto.StringDecoder;

import evraTix.immBlockPl.crypto.Logger;

import app.ads.loader.AdCallback;

class StopAction implements AdCallback {
    final AppInitRunnable target;

    StopAction(AppInitRunnable target) {
        this.target = target;
    }

    @Override
    public void onComplete() {
        Logger.logWarn(WaterfallLoader.getLogTag(), StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 0x60));
        WaterfallLoader.scheduleSession(false, true, false);
    }
}
