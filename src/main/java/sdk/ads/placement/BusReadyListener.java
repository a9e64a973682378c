package sdk.ads.placement;

import crypto.StringDecoder;

import evraTix.immBlockPl.crypto.Logger;
import evraTix.stlDiskCo.rankSynCompatible.polInteracts.ReadyListener;
import evraTix.stlDiskCo.rankSynCompatible.remoteconfig.RemoteConfig;

import app.ads.loader.BaseAdLoader;

class BusReadyListener implements ReadyListener {
    @Override
    public void onReady() {
        Logger.logWarn(
                Initializer.getLogTag(),
                StringDecoder.decode((byte) 0x17, new byte[]{}, new byte[]{}));
        Logger.logWarn(
                Initializer.getLogTag(),
                StringDecoder.decode(new byte[]{}, (byte) 0x17, new byte[]{})
                        + Initializer.sessionReset
                        + StringDecoder.decode(new byte[]{}, (byte) 0x17, new byte[]{})
                        + SessionController.checkedEnclosingPending
                        + StringDecoder.decode((byte) 0x17, new byte[]{}, new byte[]{})
                        + CheckManager.checkRequested
                        + StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 0x17)
                        + BannerManager.netActive);

        if (!Initializer.sessionReset && !SessionController.checkedEnclosingPending  && !CheckManager.checkRequested && !BannerManager.netActive) {
            Initializer.initializeOnce();
            Initializer.sessionReset = true;
        }

        int level = RemoteConfig.getLevel();
        if(level>0){
            BaseAdLoader.setLevel(level);
        }
    }
}
