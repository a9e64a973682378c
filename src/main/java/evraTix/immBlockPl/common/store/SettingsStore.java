/*
 * Wraps one private SharedPreferences file opened by name. Typed getters catch the
 * ClassCastException raised when a key holds another type, and return the default when lenient is
 * true or rethrow when it is false. The short getters pass lenient true. Writers build a
 * one-change editor and hand it to save, which commits synchronously or applies asynchronously.
 * The short writers always apply, while clear always commits.
 */
package evraTix.immBlockPl.common.store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 键值存储：一个命名的 SharedPreferences 文件
 * <p>写入方法的 commit 参数为 true 时同步写入，否则异步写入；
 * 读取方法的 lenient 参数为 true 时，类型不符的值按默认值返回；不带该参数的读取方法都是宽松的</p>
 */
public class SettingsStore {
    private final SharedPreferences prefs;

    public SettingsStore(Context context, String name) {
        // MODE_PRIVATE limits the file to this app; opening the same name again in the same app
        // reaches the same stored data.
        this.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * commit blocks until the write finishes and returns success, which is ignored here; apply
     * updates memory at once and writes to disk later.
     */
    private void save(SharedPreferences.Editor editor, boolean commit) {
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    public String getString(String key, String defaultValue) {
        return getStringLenient(key, defaultValue, true);
    }

    public void putString(String key, String value) {
        putStringWithMode(key, value, false);
    }

    public int getInt(String key, int defaultValue) {
        return getIntLenient(key, defaultValue, true);
    }

    public void putInt(String key, int value) {
        putIntWithMode(key, value, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return getBooleanLenient(key, defaultValue, true);
    }

    public void putBoolean(String key, boolean value) {
        putBooleanWithMode(key, value, false);
    }

    /**
     * Unlike the other short getters, getLong has no strict variant, so a mismatched type always
     * yields the default.
     */
    public long getLong(String key, long defaultValue) {
        try {
            return prefs.getLong(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public void putLong(String key, long value) {
        save(prefs.edit().putLong(key, value), false);
    }

    /**
     * Example: if the key holds the int 5, getStringLenient(key, "x", true) returns "x", while
     * passing false rethrows the ClassCastException.
     */
    public String getStringLenient(String key, String defaultValue, boolean lenient) {
        try {
            return prefs.getString(key, defaultValue);
        } catch (ClassCastException e) {
            if (!lenient) throw e;
            return defaultValue;
        }
    }

    public int getIntLenient(String key, int defaultValue, boolean lenient) {
        try {
            return prefs.getInt(key, defaultValue);
        } catch (ClassCastException e) {
            if (!lenient) throw e;
            return defaultValue;
        }
    }

    public boolean getBooleanLenient(String key, boolean defaultValue, boolean lenient) {
        try {
            return prefs.getBoolean(key, defaultValue);
        } catch (ClassCastException e) {
            if (!lenient) throw e;
            return defaultValue;
        }
    }

    /**
     * Float values have no short getter or setter, so callers must choose lenient and commit
     * themselves.
     */
    public float getFloatLenient(String key, float defaultValue, boolean lenient) {
        try {
            return prefs.getFloat(key, defaultValue);
        } catch (ClassCastException e) {
            if (!lenient) throw e;
            return defaultValue;
        }
    }

    public void putStringWithMode(String key, String value, boolean commit) {
        save(prefs.edit().putString(key, value), commit);
    }

    public void putIntWithMode(String key, int value, boolean commit) {
        save(prefs.edit().putInt(key, value), commit);
    }

    public void putBooleanWithMode(String key, boolean value, boolean commit) {
        save(prefs.edit().putBoolean(key, value), commit);
    }

    public void putFloatWithMode(String key, float value, boolean commit) {
        save(prefs.edit().putFloat(key, value), commit);
    }

    /**
     * Removing a key that is not present is allowed; the editor simply records the removal.
     */
    public void removeWithMode(String key, boolean commit) {
        save(prefs.edit().remove(key), commit);
    }

    /**
     * clear always commits, so the file is empty by the time the call returns.
     */
    public void clear() {
        save(prefs.edit().clear(), true);
    }
}
