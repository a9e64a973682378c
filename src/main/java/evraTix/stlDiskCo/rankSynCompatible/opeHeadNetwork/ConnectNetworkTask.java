/*
 * Runs on the UI thread to make sure the shared splash view held by endGenerateComm belongs to
 * this activity and is visible, logging a warning when it shows the view and an error when it
 * finds it already showing.
 */
package evraTix.stlDiskCo.rankSynCompatible.opeHeadNetwork;

import crypto.StringDecoder;

import android.app.Activity;

import evraTix.immBlockPl.crypto.Logger;
import evraTix.stlDiskCo.rankSynCompatible.splash.SplashView;

class ConnectNetworkTask implements Runnable {
    final Activity activity;

    ConnectNetworkTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Logger.logWarn(StringDecoder.decodeKeyFirst((byte) -54, new byte[0], new byte[0]), StringDecoder.decodeKeyLast(new byte[0], new byte[0], (byte) -54));
        // Create the shared view once per activity, then show it unless it is already showing
        if (endGenerateComm.splashView == null || endGenerateComm.splashView.getActivity() != this.activity) {
            // A view tied to a different activity is released before it is replaced, so the static
            // field never keeps a stale activity's view alive.
            if (endGenerateComm.splashView != null) {
                endGenerateComm.splashView.release();
            }
            endGenerateComm.splashView = new SplashView(this.activity, "", StringDecoder.decodeKeyLast(new byte[0], new byte[0], (byte) -54));
        }
        // After the block above the view is always non-null, so only isShown decides; a view
        // already on screen falls through to the error log instead of being shown twice.
        if (endGenerateComm.splashView != null && !endGenerateComm.splashView.isShown()) {
            Logger.logWarn(StringDecoder.decodeKeyFirst((byte) -54, new byte[0], new byte[0]), StringDecoder.decodeKeyMiddle(new byte[0], (byte) -54, new byte[0]));
            endGenerateComm.splashView.show();
            return;
        }
        Logger.logError(StringDecoder.decodeKeyFirst((byte) -54, new byte[0], new byte[0]), StringDecoder.decodeKeyLast(new byte[0], new byte[0], (byte) -54));
    }
}
