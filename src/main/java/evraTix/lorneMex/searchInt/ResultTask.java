package evraTix.lorneMex.searchInt;

import crypto.StringDecoder;

import evraTix.immBlockPl.crypto.Logger;
import evraTix.stlDiskCo.rankSynCompatible.share.ShareData;

class ResultTask implements Runnable {
    final String subject;

    ResultTask(String subject) {
        this.subject = subject;
    }

    @Override public void run() {
        ShareData.setSubject(subject);
        Logger.logVerbose(StringDecoder.decode(new byte[] {}, (byte) 0xDE, new byte[] {}),
                StringDecoder.decodeKeyFirst((byte) 0xDE, new byte[] {}, new byte[] {}) + subject);
    }
}
