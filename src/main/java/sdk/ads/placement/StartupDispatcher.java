/*
 * Chooses at run time between verifying the placement helper and initializing the bus placer, then
 * makes sure that work runs on the Android main thread. When the caller is already on the main
 * looper it acts directly and returns; otherwise it posts a task to the current activity's UI
 * thread so the work is never done from a background thread.
 */
package sdk.ads.placement;

import crypto.StringDecoder;

import android.app.Activity;
import android.os.Looper;

import bradeLix.coInnerException.endConstruct.arrowProPseu;

import evraTix.stlDiskCo.rankSynCompatible.AppEnvironment;
import evraTix.stlDiskCo.rankSynCompatible.remoteconfig.RemoteConfig;

class StartupDispatcher implements Runnable {
    @Override
    public void run() {
        final Activity activity;
        // The verification path is taken only when the registry is configured and the decoded
        // value equals the app metadata stored under the same decoded key.
        if (PlacementRegistry.isConfigured && StringDecoder.decodeString(new byte[]{}, (byte) -78, new byte[]{})
                .equals(AppEnvironment.getMetaData(StringDecoder.decodeString(new byte[]{}, (byte) -78, new byte[]{})))) {
            activity = arrowProPseu.getActivity();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                BusPlacementFacade.helper.verify();
                return;
            }
            activity.runOnUiThread(new VerifyTask(this));
        } else {
            // Otherwise a boolean remote-config value decides: true initializes the placer, and
            // false or unparsable text falls through to verification.
            if (Boolean.parseBoolean(RemoteConfig.getOverrideOrDefault(StringDecoder.decodeString(new byte[]{}, (byte) -78, new byte[]{}),
                    StringDecoder.decode((byte) -78, new byte[]{}, new byte[]{})))) {
                activity = arrowProPseu.getActivity();
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    quaPaneDead.getBusPlacer().initWithContext(activity, false);
                    return;
                }
                activity.runOnUiThread(new PlacerInitTask(this, activity));
                return;
            }
            activity = arrowProPseu.getActivity();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                BusPlacementFacade.helper.verify();
                return;
            }
            activity.runOnUiThread(new VerifyTask(this));
        }
    }
}
