package sdk.ads.placement;

import decoder.StringDecoder;

import adsdk.core.util.logging.Logger;

import app.ads.loader.BaseAdLoader;

class StartSessionTask implements Runnable {
    StartSessionTask() {
    }

    @Override
    public void run() {
        if (SdkState.isInitialized || ActiveSessions.hasAnyActiveSession()) {
            SessionManager.netDestroyRequested = true;
            try {
                for (BaseAdLoader baseAdLoader : SdkState.placementsByName.values()) {
                    Logger.logWarn(SessionManager.getLogTag(), baseAdLoader.getName() + StringDecoder.decodeKeyLast(new byte[0], new byte[0], (byte) -27));
                    baseAdLoader.startLoading();
                }
                return;
            } catch (Exception e) {
                Logger.logError(StringDecoder.decodeKeyFirst((byte) -27, new byte[0], new byte[0]), e.getMessage());
                return;
            }
        }
        Logger.logError(StringDecoder.decodeKeyFirst((byte) -27, new byte[0], new byte[0]), StringDecoder.decodeKeyMiddle(new byte[0], (byte) -27, new byte[0]));
        SessionManager.destroyNetworks();
    }
}
