package sdk.ads.placement;

import crypto.StringDecoder;

import app.ads.loader.BaseAdLoader;
import app.lorneMex.syntaxButtons.hardwareEff;

/** Reports the readiness of the ad system when it changes, and each placement found ready. */
class StatusReporter {
    private static final String TAG = StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 23, new byte[]{});
    private static String lastStatus;

    static String getLogTag() {
        return TAG;
    }

    static void reset() {
        lastStatus = null;
    }

    static void report(String status) {
        if (status == null || status.equals(lastStatus)) return;
        lastStatus = status;
        hardwareEff.importGuar(TAG, status);
    }

    static void register(BaseAdLoader loader) {
        hardwareEff.importGuar(TAG, loader.getName());
    }
}
