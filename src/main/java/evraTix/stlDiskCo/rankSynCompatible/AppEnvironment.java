/*
 * Static holder for process-wide state, and init must run first. It keeps a context, initialises
 * LocalPrefs from the same context and records a login through LoginStats; until then, getters
 * that need the context return empty strings. Meta-data is read from the application bundle on
 * every call and turned into text. Listeners go to a ListenerRegistry, pair callbacks go to an
 * insertion-ordered set, and a new dialog callback replaces the previous one.
 */
package evraTix.stlDiskCo.rankSynCompatible;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

import evraTix.stlDiskCo.rankSynCompatible.memoryMonitor.MemoryMonitor;
import evraTix.stlDiskCo.rankSynCompatible.polInteracts.Listener;
import evraTix.stlDiskCo.rankSynCompatible.polInteracts.ListenerRegistry;

/**
 * 应用入口的公共部分：保存应用上下文，按键读取配置值（清单 application 的 meta-data），
 * 并登记其他模块交来的监听与回调。
 */
public class AppEnvironment {
    private static Context appContext;
    private static final ListenerRegistry listeners = new ListenerRegistry();
    private static final Set<PairCallback> callbacks = new LinkedHashSet<>();
    private static DialogCallback dialogCallback;

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        evraTix.immBlockPl.cache.LocalPrefs.init(context);
        LoginStats.recordLogin();
    }

    public static Context getContext() {
        return appContext;
    }

    /** 配置值；未初始化或没有该键时为空字符串 */
    public static String getMetaData(String key) {
        return getMetaData(key, appContext);
    }

    public static String getMetaData(String key, Context context) {
        // A null context, missing bundle, missing key or unknown package all yield an empty
        // string, so callers cannot tell an absent value from an empty one.
        if (context == null) return "";
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = metaData == null ? null : metaData.get(key);
            // String.valueOf turns non-string values into text; for example, integer meta-data 42
            // becomes "42".
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** 每个新建的页面交给内存监控 */
    public static void monitorActivity(Activity activity) {
        MemoryMonitor.onActivityCreated(activity, null);
    }

    public static String getCurrentDate() {
        // A new SimpleDateFormat is built on each call so that no mutable formatter is shared
        // between threads; Locale.US fixes the digits, and the device's default time zone applies.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /** 系统版本 */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /** 应用名称 */
    public static String getAppName() {
        return appContext == null ? "" : String.valueOf(appContext.getApplicationInfo().loadLabel(appContext.getPackageManager()));
    }

    public static String getFormattedPackage() {
        return appContext == null ? "" : appContext.getPackageName();
    }

    public static String encodeValue(String value) {
        // getBytes uses the platform default charset, which is UTF-8 on Android; NO_WRAP keeps the
        // output on one line with no trailing newline.
        return Base64.encodeToString(value.getBytes(), Base64.NO_WRAP);
    }

    public static long currentStamp() {
        return System.currentTimeMillis();
    }

    /** 应用自带文件所在的相对目录 */
    public static String getPackageDir(Activity activity) {
        return activity.getPackageName();
    }

    public static void registerListener(Listener listener) {
        listeners.addListener(listener);
    }

    public static void addCallback(PairCallback callback) {
        // Adding the same callback twice keeps a single entry, in the order it was first added.
        callbacks.add(callback);
    }

    public static void removeCallback(PairCallback callback) {
        callbacks.remove(callback);
    }

    public static void setDialogCallback(DialogCallback callback) {
        dialogCallback = callback;
    }
}
