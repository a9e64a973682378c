package evraTix.stlDiskCo.rankSynCompatible.prefsargs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

/**
 * 偏好设置辅助类，负责提供 SharedPreferences 实例。
 */
public class PrefsHelper {

    /**
     * 获取指定名称的 SharedPreferences 实例，采用私有模式（只能被本应用访问）。
     *
     * @param context 上下文
     * @param name    偏好设置文件的名称
     * @return 对应名称的 SharedPreferences 实例，用于读写偏好设置
     */
    public static SharedPreferences getPrefs(@NonNull Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
