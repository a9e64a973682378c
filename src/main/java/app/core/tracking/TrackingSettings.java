/*
 * Static helpers for attribution settings: they read an allowed event-name list and a subversion
 * number from RemoteConfig, the first-install time from PackageManager, and do calendar-day
 * checks. Nothing is cached, so each call reads the config or the system again.
 */
package app.core.tracking;

import crypto.StringDecoder;

import android.content.Context;
import android.text.format.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import evraTix.stlDiskCo.rankSynCompatible.LoginStats;
import evraTix.stlDiskCo.rankSynCompatible.AppEnvironment;
import evraTix.stlDiskCo.rankSynCompatible.remoteconfig.RemoteConfig;

/**
 * 归因统计用到的设置：配置里的事件名单与子版本号、安装时间、按日判断。
 */
public class TrackingSettings {

    /** 配置里允许上报的事件名（JSON 数组） */
    public static List<String> getListedEventNames() {
        List<String> names = new ArrayList<>();
        try {
            // The array comes from the config key built by StringDecoder. A missing or malformed
            // value throws JSONException, which leaves the list empty. Each element is converted
            // with optString.
            JSONArray array = new JSONArray(RemoteConfig.getStringValue(StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 25)));
            for (int i = 0; i < array.length(); i++) {
                names.add(array.optString(i));
            }
        } catch (JSONException e) {
            // 没有名单
        }
        // Never null; an empty list means no names were configured or parsing failed.
        return names;
    }

    /** 应用安装时间 */
    public static long getInstallTime() {
        Context context = AppEnvironment.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (Exception e) {
            // Any failure, for example a missing package entry, returns 0 instead of an exception,
            // so callers must treat 0 as an unknown install time.
            return 0L;
        }
    }

    /** 附加的子版本号 */
    public static int getAppSubversion() {
        // 0 is passed as the fallback value for this key.
        return RemoteConfig.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 25), 0);
    }

    /** 上次登录也在今天 */
    public static boolean wasSeenToday() {
        // DateUtils.isToday compares the stored login time against the device's current local
        // date.
        return DateUtils.isToday(LoginStats.getLastLoginTime());
    }

    /** 两个时间在同一天（还在首日之内） */
    public static boolean isSameDay(long now, long since) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(now);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(since);
        // Both Calendars use the default time zone, so the day boundary is local midnight.
        // Comparing YEAR as well keeps, for example, day 5 of two different years apart.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
