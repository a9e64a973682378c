/*
 * Concrete subtypeDri shared as a single instance through getInstance, with most lifecycle hooks
 * left empty. Its request hook logs a warning and reports failure to the callback, and logShown
 * writes its own warning in place of the base class text.
 */
package evraTix.immBlockPl.opeCr;

import crypto.StringDecoder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import evraTix.immBlockPl.crypto.Logger;

public class PopupController extends subtypeDri {

    private static final String TAG = "";

    /**
     * The instance is built when PopupHolder is first loaded, so every call returns the same
     * object.
     */
    public static PopupController getInstance() {
        return PopupHolder.INSTANCE;
    }

    @Override
    public void commInstantiatedParallel(Context context) {
    }

    @Override
    public void logShown() {
        Logger.logWarn(TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 38));
    }

    @Override
    public void onInit(Activity activity) {
    }

    @Override
    public void messAssignmentHook(Activity activity, ResultCallback callback) {
        Logger.logWarn(TAG,
                StringDecoder.decode(new byte[]{}, (byte) 38,
                new byte[]{}));

        // A null callback is allowed; the result is then not reported.
        if (callback != null) {
            // This class reports false on every request, never success.
            callback.messAssignmentHook(false);
        }
    }

    @Override
    public void onActivityReady(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onStop(Activity activity) {

    }

    /**
     * reset is not an override and does nothing.
     */
    public void reset() {

    }

    @Override
    public void onWindowFocusChanged(Activity activity) {

    }

    @Override
    public void onTrimMemory(int level) {

    }

    @Override
    public void onVisibilityChanged(Context context, boolean visible) {

    }
}
