package evraTix.stlDiskCo.rankSynCompatible.share;

import crypto.StringDecoder;

import evraTix.immBlockPl.crypto.Logger;

class InitThenLogTask implements Runnable {

    final String target;

    InitThenLogTask(String target) {

        this.target = target;
    }

    @Override
    public void run() {

        ShareData.setSubject(target);

        Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 89),
                StringDecoder.decodeSwapped(new byte[]{}, (byte) 89, new byte[]{}) + target);
    }
}
