package evraTix.lorneMex.searchInt;

import crypto.StringDecoder;

import evraTix.immBlockPl.crypto.Logger;
import evraTix.stlDiskCo.rankSynCompatible.share.ShareData;

class SuccessLogTask implements Runnable {
    final String title;

    SuccessLogTask(String title) {
        this.title = title;
    }

    @Override public void run() {
        ShareData.setTitle(title);
        Logger.logVerbose(StringDecoder.decode(new byte[] {}, (byte) 0xDE, new byte[] {}),
                StringDecoder.decode(new byte[] {}, (byte) 0xDE, new byte[] {}) + title);
    }
}
