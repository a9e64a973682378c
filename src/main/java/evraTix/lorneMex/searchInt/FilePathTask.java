package evraTix.lorneMex.searchInt;

import crypto.StringDecoder;

import evraTix.immBlockPl.crypto.Logger;
import evraTix.stlDiskCo.rankSynCompatible.share.ShareData;

class FilePathTask implements Runnable {
    final String filePath;

    FilePathTask(String filePath) {
        this.filePath = filePath;
    }

    @Override public void run() {
        Logger.logVerbose(StringDecoder.decode(new byte[] {}, (byte) 0xDE, new byte[] {}),
            StringDecoder.decode(new byte[] {}, (byte) 0xDE, new byte[] {}) + filePath);
        ShareData.setFilePath(filePath);
    }
}
