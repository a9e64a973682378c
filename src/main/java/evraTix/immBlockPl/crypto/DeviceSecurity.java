/*
 * Static checks that query system services and answer false whenever a service or its data is
 * unavailable. Network state comes from the active NetworkInfo, lock security from
 * KeyguardManager.isDeviceSecure, and foreground state from a scan of the running processes for
 * one named like the package.
 */
package evraTix.immBlockPl.crypto;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 设备状态检查：网络连接、锁屏安全、应用是否在前台
 */
public final class DeviceSecurity {

    private DeviceSecurity() {
    }

    /** 当前是否有可用的网络连接 */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** 设备是否设置了安全锁屏 */
    public static boolean isSecure(Context context) {
        KeyguardManager km = context.getSystemService(KeyguardManager.class);
        return km != null && km.isDeviceSecure();
    }

    /** 应用进程是否在前台 */
    public static boolean isAppInForeground(Context context) {
        ActivityManager am = context.getSystemService(ActivityManager.class);
        if (am == null || am.getRunningAppProcesses() == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            // Only the process whose name equals the package name counts; the first match decides,
            // and if there is none the app is treated as not in the foreground.
            if (info.processName.equals(context.getPackageName())) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
