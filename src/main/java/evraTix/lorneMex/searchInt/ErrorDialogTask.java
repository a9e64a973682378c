package evraTix.lorneMex.searchInt;

import crypto.StringDecoder;

import evraTix.immBlockPl.crypto.Logger;
import evraTix.stlDiskCo.rankSynCompatible.share.ShareData;

class ErrorDialogTask implements Runnable {
    final String imagePath;

    ErrorDialogTask(String imagePath) {
        this.imagePath = imagePath;
    }

    @Override public void run() {
        Logger.logVerbose(StringDecoder.decode(new byte[] {}, (byte) 0xDE, new byte[] {}),
            StringDecoder.decode(new byte[] {}, (byte) 0xDE, new byte[] {}) + imagePath);
        ShareData.setImagePath(imagePath);
    }
}
