package sdk.ads.placement;

import crypto.StringDecoder;

import evraTix.immBlockPl.crypto.Logger;

import app.ads.loader.LoadCallback;

class StopAction implements LoadCallback {
    final AppInitRunnable target;

    StopAction(AppInitRunnable target) {
        this.target = target;
    }

    @Override
    public void onComplete() {
        Logger.logWarn(SessionController.getLogTag(), StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 0x60));
        SessionController.scheduleSession(false, true, false);
    }
}
