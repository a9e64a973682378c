package evraTix.lorneMex.searchInt;

import crypto.StringDecoder;

import evraTix.immBlockPl.crypto.Logger;
import evraTix.stlDiskCo.rankSynCompatible.share.ShareData;

class ErrorDialogTask implements Runnable {
    final String message;

    ErrorDialogTask(String message) {
        this.message = message;
    }

    @Override public void run() {
        Logger.logVerbose(StringDecoder.decode(new byte[] {}, (byte) 0xDE, new byte[] {}),
            StringDecoder.decode(new byte[] {}, (byte) 0xDE, new byte[] {}) + message);
        ShareData.setImagePath(message);
    }
}
