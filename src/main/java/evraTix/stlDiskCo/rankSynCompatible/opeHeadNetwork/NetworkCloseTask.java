/*
 * Runs on the UI thread to finish the progress of the shared splash view, if one exists.
 */
package evraTix.stlDiskCo.rankSynCompatible.opeHeadNetwork;

import crypto.StringDecoder;

import android.app.Activity;

import evraTix.immBlockPl.crypto.Logger;

class NetworkCloseTask implements Runnable {
    final Activity activity;

    NetworkCloseTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Skipped while the activity is finishing, so no view work is done for a closing screen.
        if (endGenerateComm.splashView != null && !this.activity.isFinishing()) {
            Logger.logWarn(StringDecoder.decodeKeyFirst((byte) -54, new byte[0], new byte[0]), StringDecoder.decodeKeyFirst((byte) -54, new byte[0], new byte[0]));
            endGenerateComm.splashView.finishProgress();
        }
    }
}
