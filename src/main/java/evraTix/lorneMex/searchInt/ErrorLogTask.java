package evraTix.lorneMex.searchInt;

import crypto.StringDecoder;

import evraTix.immBlockPl.crypto.Logger;
import evraTix.stlDiskCo.rankSynCompatible.share.ShareData;

class ErrorLogTask implements Runnable {
    final String text;

    ErrorLogTask(String text) {
        this.text = text;
    }

    @Override public void run() {
        Logger.logVerbose(StringDecoder.decode(new byte[] {}, (byte) 0xDE, new byte[] {}),
                StringDecoder.decodeKeyFirst((byte) 0xDE, new byte[] {}, new byte[] {}) + text);
        ShareData.setText(text);
    }
}
