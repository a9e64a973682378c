/*
 * Runnable that, when run, logs a verbose message ending with its image path and then records that
 * path in ShareData.
 */
package evraTix.stlDiskCo.rankSynCompatible.share;

import crypto.StringDecoder;

import evraTix.immBlockPl.crypto.Logger;

class LogThenInitTask implements Runnable {

    final String imagePath;

    LogThenInitTask(String imagePath) {

        this.imagePath = imagePath;
    }

    @Override
    public void run() {

        Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 89),
                StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 89) + imagePath);

        // The path is stored only after logging, the reverse of the subject task's order.
        ShareData.setImagePath(imagePath);
    }
}
