/*
 * Static facade over SettingsStore: init keeps a context, and each typed get or put opens a fresh
 * SettingsStore named after the package. Before init, every getter returns its default and every
 * setter does nothing, because openStore returns null while appContext is null.
 */
package evraTix.immBlockPl.cache;

import android.content.Context;

import evraTix.immBlockPl.common.store.SettingsStore;

/**
 * 本地偏好存储入口：按名称打开存储；静态读写方法作用于以包名命名的默认存储
 */
public final class LocalPrefs {
    private static Context appContext;

    private LocalPrefs() {
    }

    public static void init(Context context) {
        // The application context is kept when there is one, so no activity is retained; otherwise
        // the given context itself is kept.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** 打开命名存储；未初始化时返回 null */
    public static SettingsStore openStore(String name) {
        return appContext == null ? null : new SettingsStore(appContext, name);
    }

    private static SettingsStore store() {
        // The name only matters when appContext is set; otherwise openStore returns null before
        // the name is used.
        return openStore(appContext == null ? "" : appContext.getPackageName());
    }

    public static String getString(String key, String defaultValue) {
        SettingsStore store = store();
        return store == null ? defaultValue : store.getString(key, defaultValue);
    }

    /** 保存字符串（空字符串即清除内容） */
    public static void putString(String key, String value) {
        SettingsStore store = store();
        // Goes through SettingsStore.putString, which applies the change asynchronously.
        if (store != null) store.putString(key, value);
    }

    public static int getInt(String key, int defaultValue) {
        SettingsStore store = store();
        return store == null ? defaultValue : store.getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        SettingsStore store = store();
        if (store != null) store.putInt(key, value);
    }

    public static long getLong(String key, long defaultValue) {
        SettingsStore store = store();
        return store == null ? defaultValue : store.getLong(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        SettingsStore store = store();
        if (store != null) store.putLong(key, value);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        SettingsStore store = store();
        return store == null ? defaultValue : store.getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        SettingsStore store = store();
        if (store != null) store.putBoolean(key, value);
    }
}
