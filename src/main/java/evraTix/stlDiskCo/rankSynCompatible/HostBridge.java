/*
 * Keeps process-wide static state for the host screen: the current Activity, an overlay layout, a
 * task dispatcher, a completion listener and the app's files directory path. Lifecycle calls from
 * the host pass through here; create, resume and pause go on to OrientationManager, and destroy
 * only raises the cancelled flag. The toast helpers and readImageBytes depend on the stored
 * Activity, so setActivity or onCreate must run first; until then they silently do nothing or
 * return null.
 */
package evraTix.stlDiskCo.rankSynCompatible;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;

import evraTix.immBlockPl.core.ui.MessageUtil;
import evraTix.immBlockPl.crypto.Logger;
import evraTix.stlDiskCo.rankSynCompatible.expoMechanism.OrientationManager;

/**
 * 宿主/覆盖层桥：当前 Activity、覆盖层容器、GL 派发器、带标题的提示消息，
 * 以及转给屏幕方向管理的生命周期。
 */
public class HostBridge {
    private static final String TAG = "HostBridge";
    /**
     * Set by setActivity and onCreate and never cleared, so it keeps pointing at the last host
     * even after that host is destroyed.
     */
    private static Activity activity;
    private static RunnableDispatcher runner;
    private static RelativeLayout overlay;
    private static CompletionListener callback;
    private static String storagePath = "";
    private static boolean darkMode;
    /** 宿主销毁后为 true，之后的方向消息不再处理 */
    public static boolean cancelled;

    public static void setActivity(Activity a) {
        activity = a;
    }

    public static Activity getActivity() {
        return activity;
    }

    public static void setRunner(RunnableDispatcher r) {
        runner = r;
    }

    public static void setRootLayout(RelativeLayout layout) {
        overlay = layout;
    }

    /** 覆盖层容器 */
    public static RelativeLayout getOverlay() {
        return overlay;
    }

    /** 宿主界面建好后开始启动流程 */
    public static void show(ViewGroup container, StartListener listener) {
        if (listener != null) {
            listener.onStart();
        }
    }

    public static void setCallback(CompletionListener listener) {
        callback = listener;
    }

    public static void setDarkMode(boolean enabled) {
        darkMode = enabled;
    }

    /**
     * Stores the absolute path of the app-private files directory; getWritablePath returns the
     * field's initial value until this has run.
     */
    public static void initStoragePath(Activity a) {
        storagePath = a.getFilesDir().getAbsolutePath();
    }

    /** 可写目录 */
    public static String getWritablePath() {
        return storagePath;
    }

    /**
     * Resets cancelled so that a recreated host handles orientation messages again, then hands the
     * saved state to OrientationManager.
     */
    public static void onCreate(Activity a, Bundle savedInstanceState) {
        activity = a;
        cancelled = false;
        OrientationManager.initialize(a, savedInstanceState);
    }

    public static void onResume(Activity a) {
        OrientationManager.startListening(a);
    }

    public static void onPause(Activity a) {
        OrientationManager.stopListening(a);
    }

    /**
     * The identity check stops an old instance from raising cancelled for the new one: if a
     * replacement host has already called onCreate, the old host's onDestroy arrives with a
     * different Activity and is ignored.
     */
    public static void onDestroy(Activity a) {
        if (activity == a) {
            cancelled = true;
        }
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public static void showText(String text) {
        showTextFor(text, Toast.LENGTH_SHORT);
    }

    /**
     * The Activity is copied into a local before posting, so the runnable uses the instance seen
     * at call time even if the field changes. Only LENGTH_LONG gives a long toast, and any other
     * duration gives a short one.
     */
    public static void showTextFor(final String text, final int duration) {
        final Activity a = activity;
        if (a == null) {
            return;
        }
        a.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (duration == Toast.LENGTH_LONG) {
                    MessageUtil.showLongToast(a, text);
                } else {
                    MessageUtil.showShortToast(a, text);
                }
            }
        });
    }

    /**
     * Title and text are joined with no separator, so "Error" and "Disk full" show as "ErrorDisk
     * full".
     */
    public static void showTitled(String title, String text) {
        showTextFor(title + text, Toast.LENGTH_SHORT);
    }

    public static void showTitledFor(String title, String text, int duration) {
        showTextFor(title + text, duration);
    }

    /** 读取图片字节：绝对路径读文件，否则读 assets；失败返回 null */
    public static byte[] readImageBytes(String path) {
        if (activity == null || path == null) {
            return null;
        }
        try (InputStream in = path.startsWith("/") ? new FileInputStream(path) : activity.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } catch (Exception e) {
            Logger.logError(TAG, e.getMessage());
            return null;
        }
    }
}
