/*
 * Static entry points that post work to the UI thread of the current host activity:
 * destructorGenerateModeling posts a task that creates or shows the shared splash view, and
 * canFirmReference posts a task that finishes its progress; nothing is posted when HostBridge
 * gives no activity.
 */
package evraTix.stlDiskCo.rankSynCompatible.opeHeadNetwork;

import crypto.StringDecoder;

import android.app.Activity;

import evraTix.immBlockPl.crypto.Logger;
import evraTix.stlDiskCo.rankSynCompatible.HostBridge;
import evraTix.stlDiskCo.rankSynCompatible.splash.SplashView;

public class endGenerateComm{

    private static final String TAG = "endGenerateComm";
    /**
     * Written and read only by the two tasks, which both run on the UI thread; replaced when the
     * activity changes.
     */
    static SplashView splashView;

    public static void canFirmReference() {
        Logger.logWarn(StringDecoder.decodeKeyLast(new byte[0], new byte[0], (byte) 9), StringDecoder.decodeKeyFirst((byte) 9, new byte[0], new byte[0]));
        final Activity act = HostBridge.getActivity();
        if (act != null) {
            act.runOnUiThread(new NetworkCloseTask(act));
        }
    }

    public static void destructorGenerateModeling() {
        Activity act = HostBridge.getActivity();
        if (act != null) {
            act.runOnUiThread(new ConnectNetworkTask(act));
        }
    }
}
