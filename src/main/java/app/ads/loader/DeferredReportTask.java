/*
 * Decides, after a load gate finishes, whether a load failure is posted through the loader's
 * postReport or only logged. It reads the code, placement and other details from the
 * LoadFailureTask that created it, and the loader state and remote settings as they are when it
 * runs, not when the failure happened.
 */
package app.ads.loader;

import crypto.StringDecoder;

import evraTix.immBlockPl.crypto.Logger;
import evraTix.stlDiskCo.rankSynCompatible.remoteconfig.RemoteConfig;

class DeferredReportTask implements Runnable {
    /**
     * The failure being judged; its loader also receives the report.
     */
    final LoadFailureTask loadAd;

    DeferredReportTask(LoadFailureTask loadAd) {
        this.loadAd = loadAd;
    }

    @Override
    public void run() {
        // Codes filtered out by the remote settings are only logged, the rest are reported.
        if ((!RemoteConfig.skipReloadForPrimaryTypes() && !loadAd.loader.loaded2)
                || (loadAd.code != 0
                && loadAd.code != 8
                && loadAd.code != 10)) {
            // The empty branch is deliberate: codes matched by any per-type skip setting fall
            // through to the warning below.
            if (RemoteConfig.skipReloadForType1()
                    && loadAd.code == 1
                    || RemoteConfig.skipReloadForType11()
                    && loadAd.code == 11
                    || RemoteConfig.skipReloadForValidTypes()
                    && BaseAdLoader.containsValidCode(loadAd.code)) {
            } else {
                // With setting 66 off, every code that got this far is posted at once.
                if (!RemoteConfig.getBooleanSetting66()) {
                    LoadFailureTask current = loadAd;
                    current.loader.postReport(current.placement, current.code, current.duration,
                            current.label, current.info);
                    return;
                }
                int i = loadAd.code;
                // With setting 66 on, the banner types 3, 4 and 5 are held back and only logged;
                // every other code is still posted.
                if (i != 3 && i != 4 && i != 5) {
                    LoadFailureTask current = loadAd;
                    current.loader.postReport(current.placement, current.code, current.duration,
                            current.label, current.info);
                    return;
                }
            }
        }
        Logger.logWarn(StringDecoder.decodeWithMiddleKey(new byte[]{}, (byte) 79,
                        new byte[]{}),
                StringDecoder.decode((byte) 79,
                        new byte[]{}, new byte[]{}));
    }
}
