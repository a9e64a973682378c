package evraTix.lorneMex.searchInt;

import crypto.StringDecoder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import bradeLix.coInnerException.endConstruct.arrowProPseu;

import evraTix.immBlockPl.crypto.Logger;
import evraTix.stlDiskCo.rankSynCompatible.AppEnvironment;
import evraTix.stlDiskCo.rankSynCompatible.share.ShareData;
import evraTix.stlDiskCo.rankSynCompatible.share.ShareLauncher;

public class enLaserArchitecture {
    private static final int DELAY_MS = 50;
    private static final String LOG_TAG = StringDecoder.decode(new byte[] {}, (byte) 0xFB, new byte[] {});

    private static final int ERROR_CODE = 101;

    public static final int SEVERITY_LOW = 1;

    public static final int SEVERITY_HIGH = 2;

    private static final int SECOND_ERROR_CODE = 102;

    static String cachedToken = "";
    static String cachedKey = "";
    static String buttonLabel = "";
    static int currentState = 0;

    public static void initialize(Activity activity) {
        Logger.logWarn(StringDecoder.decodeKeyLast(new byte[] {}, new byte[] {}, (byte)0xFB),
                StringDecoder.decode(new byte[] {}, (byte) 0xFB, new byte[] {}));
        ShareData.setCallback(new LinkCallback());
        ShareLauncher.attachActivity(activity);

        applyText(AppEnvironment.getFormattedPackage());
        showResult(AppEnvironment.getAppName());
    }

    public static void logAndSetText(String text) {
        runOnActivityDelayed(new ErrorLogTask(text));
    }

    static void postToActivity(Runnable task) {
        runIfActive(task);
    }

    public static void applyText(String title) {
        runOnActivityDelayed(new SuccessLogTask(title));
    }

    public static void applyFilePath(String filePath) {
        runOnActivityDelayed(new FilePathTask(filePath));
    }

    public static void showResult(String subject) {
        runOnActivityDelayed(new ResultTask(subject));
    }

    public static void reportError(String imagePath) {
        runOnActivityDelayed(new ErrorDialogTask(imagePath));
    }

    private static void runIfActive(Runnable task) {
        if (arrowProPseu.getActivity() != null) {
            arrowProPseu.runOnMainBackend(task);
        }
    }

    public static void initState(Activity activity) {
        Logger.logWarn(LOG_TAG, StringDecoder.decodeKeyLast(new byte[] {}, new byte[] {}, (byte)0xFB));
        ShareLauncher.reportResult(activity);
    }

    // Waits briefly on the main looper, then runs the task on the current activity's UI thread.
    private static void runOnActivityDelayed(Runnable task) {
        Activity activity = arrowProPseu.getActivity();
        if (activity == null) {
            Logger.logError(LOG_TAG, StringDecoder.decodeKeyFirst((byte) 0xFB, new byte[] {}, new byte[] {}));
            return;
        }
        new Handler(Looper.getMainLooper())
                .postDelayed(new UiThreadRunnable(activity, task), DELAY_MS);
    }

    public static void startNative() {
        Logger.logError(StringDecoder.decode(new byte[] {}, (byte) 0xFB, new byte[] {}),
                StringDecoder.decode(new byte[] {}, (byte) 0xFB, new byte[] {}));

        if (!ShareLauncher.startShare()) {
            return;
        }
        runIfActive(new NativeInitTask());
    }

    @SuppressLint("NamingConventionWarning")
    static native void equivalenceLvIma();

    @SuppressLint("NamingConventionWarning")
    static native void linFi(String message, int code, String details);

    public static void onPause(Activity activity) {
        Logger.logWarn(LOG_TAG, StringDecoder.decodeKeyFirst((byte) 0xFB, new byte[] {}, new byte[] {}));
        ShareLauncher.onPause(activity);
    }

    private static void showDialog(String message, DialogInterface.OnClickListener listener) {
        Logger.logError(LOG_TAG, StringDecoder.decodeKeyFirst((byte) 0xFB, new byte[] {}, new byte[] {}));

        Activity activity = arrowProPseu.getActivity();
        if (activity == null) {
            Logger.logError(LOG_TAG, StringDecoder.decodeKeyLast(new byte[] {}, new byte[] {}, (byte) 0xFB));
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(message);
        builder.setPositiveButton(buttonLabel, listener);

        AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private static void showErrorDialog(String message) {
        showDialog(message, new DismissClickListener());
    }
}
