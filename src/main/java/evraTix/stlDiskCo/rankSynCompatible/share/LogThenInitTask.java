package evraTix.stlDiskCo.rankSynCompatible.share;

import crypto.StringDecoder;

import evraTix.immBlockPl.crypto.Logger;

class LogThenInitTask implements Runnable {

    final String target;

    LogThenInitTask(String target) {

        this.target = target;
    }

    @Override
    public void run() {

        Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 89),
                StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 89) + target);

        ShareData.setImagePath(target);
    }
}
