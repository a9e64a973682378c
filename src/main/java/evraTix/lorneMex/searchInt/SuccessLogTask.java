package evraTix.lorneMex.searchInt;

import crypto.StringDecoder;

import evraTix.immBlockPl.crypto.Logger;
import evraTix.stlDiskCo.rankSynCompatible.share.ShareData;

class SuccessLogTask implements Runnable {
    final String message;

    SuccessLogTask(String message) {
        this.message = message;
    }

    @Override public void run() {
        ShareData.setTitle(message);
        Logger.logVerbose(StringDecoder.decode(new byte[] {}, (byte) 0xDE, new byte[] {}),
                StringDecoder.decode(new byte[] {}, (byte) 0xDE, new byte[] {}) + message);
    }
}
