/*
 * Sends one queued analytics event on its first run, guarded by a static flag shared by every
 * BaseAdLoader.
 */
package app.ads.loader;

import crypto.StringDecoder;

import evraTix.stlDiskCo.rankSynCompatible.nestedEvComposition.AnalyticsReporter;

class InitOnceRunnable implements Runnable {
    final BaseAdLoader manager;
    InitOnceRunnable(BaseAdLoader manager) { this.manager = manager; }
    @Override
    public void run() {
        if (!BaseAdLoader.isCompleted) {
            // Set before sending, so later runs skip even if the send throws.
            BaseAdLoader.isCompleted = true;
            AnalyticsReporter.getInstance().sendQueuedEventSimple(StringDecoder.decodeThird(new byte[]{  }, new byte[]{  }, (byte) 81), "");
        }
    }
}
