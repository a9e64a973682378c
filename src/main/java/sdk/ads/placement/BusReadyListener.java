/*
 * On the ready signal, logs four shared startup flags and runs one-time initialization only when
 * none of them is set. It then forwards a positive remote-configured level to the ad loaders.
 */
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
                recursiveAssiManipulator.getLogTag(),
                StringDecoder.decode((byte) 0x17, new byte[]{}, new byte[]{}));
        Logger.logWarn(
                recursiveAssiManipulator.getLogTag(),
                StringDecoder.decode(new byte[]{}, (byte) 0x17, new byte[]{})
                        + recursiveAssiManipulator.sessionReset
                        + StringDecoder.decode(new byte[]{}, (byte) 0x17, new byte[]{})
                        + WaterfallLoader.checkedEnclosingPending
                        + StringDecoder.decode((byte) 0x17, new byte[]{}, new byte[]{})
                        + RetriedPlacement.checkRequested
                        + StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 0x17)
                        + butQueue.netActive);

        // All four flags must be false for initialization to run. Setting sessionReset right after
        // initializeOnce makes any later ready signal fail this check and skip the block.
        if (!recursiveAssiManipulator.sessionReset && !WaterfallLoader.checkedEnclosingPending  && !RetriedPlacement.checkRequested && !butQueue.netActive) {
            recursiveAssiManipulator.initializeOnce();
            recursiveAssiManipulator.sessionReset = true;
        }

        // A level of zero or below leaves the loaders' current level unchanged; for example, 3 is
        // passed to BaseAdLoader while 0 is ignored.
        int level = RemoteConfig.getLevel();
        if(level>0){
            BaseAdLoader.setLevel(level);
        }
    }
}
