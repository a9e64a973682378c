/*
 * Counts app logins in LocalPrefs and remembers in memory the time of the login before the current
 * one.
 */
package evraTix.stlDiskCo.rankSynCompatible;

import evraTix.immBlockPl.cache.LocalPrefs;

/**
 * 登录统计：主进程每启动一次（AppEnvironment.init）记一次登录。
 */
public class LoginStats {
    private static final String COUNT_KEY = "login_count";
    private static final String TIME_KEY = "login_time";
    private static long lastLoginTime = 0L; // 本次之前那次登录的时间

    /**
     * The old time must be read before it is overwritten, or getLastLoginTime would return this
     * login's own time. For example, with a count of 3, the count becomes 4 and the stored time
     * becomes now.
     */
    static void recordLogin() {
        lastLoginTime = LocalPrefs.getLong(TIME_KEY, 0L);
        LocalPrefs.putInt(COUNT_KEY, getLoginCount() + 1);
        LocalPrefs.putLong(TIME_KEY, System.currentTimeMillis());
    }

    public static int getLoginCount() {
        return LocalPrefs.getInt(COUNT_KEY, 0);
    }

    public static long getLastLoginTime() {
        return lastLoginTime;
    }
}
