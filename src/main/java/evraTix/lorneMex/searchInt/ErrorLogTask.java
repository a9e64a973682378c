package evraTix.lorneMex.searchInt;

import crypto.StringDecoder;

import evraTix.immBlockPl.crypto.Logger;
import evraTix.stlDiskCo.rankSynCompatible.share.ShareData;

class ErrorLogTask implements Runnable {
    final String message;

    ErrorLogTask(String message) {
        this.message = message;
    }

    @Override public void run() {
        Logger.logVerbose(StringDecoder.decode(new byte[] {}, (byte) 0xDE, new byte[] {}),
                StringDecoder.decodeKeyFirst((byte) 0xDE, new byte[] {}, new byte[] {}) + message);
        ShareData.setText(message);
    }
}
