/*
 * Starts a backup session on the loader. Unless the backup gate is busy, it clears backupLoaded
 * and isInitialized and stores formatElapsed of loadedMillis and the current time in sinceLoaded.
 * It then passes a string built around the tag and message to importGuar and calls scheduleDelayed
 * with the shared timeoutMs.
 */
package app.ads.loader;

import crypto.StringDecoder;

import app.lorneMex.syntaxButtons.hardwareEff;
import evraTix.immBlockPl.crypto.DateUtils;

class BackupSessionStarter implements Runnable {
    final BaseAdLoader loader;
    final String tag;
    final String message;

    BackupSessionStarter(BaseAdLoader loader, String tag, String message) {
        this.loader = loader;
        this.tag = tag;
        this.message = message;
    }

    @Override
    public void run() {
        // If the gate reports busy, it receives a callback wrapping this starter and the run stops
        // at once, so no flag or timestamp changes on that pass.
        if (loader.backupSessionGate.deferIfBusy(new BackupSessionCallback(this))) {
            return;
        }
        loader.backupLoaded = false;
        loader.isInitialized = false;
        long currentTimeMillis = System.currentTimeMillis();
        BaseAdLoader target = loader;
        target.sinceLoaded = DateUtils.formatElapsed(target.loadedMillis, currentTimeMillis);
        hardwareEff.importGuar(StringDecoder.decodeWithTrailingKey(new byte[]{}, new byte[]{}, (byte) 30),
                StringDecoder.decode((byte) 30, new byte[]{},
                        new byte[]{}) + tag + StringDecoder.decode((byte) 30,
                new byte[]{}, new byte[]{})
                + message);
        loader.scheduleDelayed(BaseAdLoader.timeoutMs);
    }
}
