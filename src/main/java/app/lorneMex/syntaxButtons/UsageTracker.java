/*
 * Keeps persisted usage counters (opens, actions, shares, clicks, exports, visits, saves,
 * searches) and turns some of their values into user notices, alerts and analytics events. Each
 * record method raises an in-memory count, writes it back to LocalPrefs and forwards it through
 * AnalyticsRegistry. recordPageView and recordAction also check reward thresholds, but only once
 * init has stored a context. init restores the counts and the two one-time reward flags from
 * LocalPrefs, then runs the startup checks once through runOnceInit. The constructor calls init
 * itself when HostBridge returns an activity; otherwise init must be called later before any
 * thresholds are checked.
 */
package app.lorneMex.syntaxButtons;

import crypto.StringDecoder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import evraTix.immBlockPl.cache.LocalPrefs;
import evraTix.immBlockPl.crypto.Logger;
import evraTix.stlDiskCo.rankSynCompatible.HostBridge;
import evraTix.stlDiskCo.rankSynCompatible.LoginStats;
import evraTix.stlDiskCo.rankSynCompatible.analytics2.AnalyticsRegistry;

public class UsageTracker {
    /**
     * Tag passed to every Logger.logDebug call in this class.
     */
    private static final String LOG_TAG = StringDecoder.decodeLeadingKey((byte) 0, new byte[]{}, new byte[]{});
    /**
     * Despite its name, this key stores a streak stage rather than a date: checkDailyStreak writes
     * 2, 3 or 7 under it.
     */
    public static final String DAILY_DATE_KEY    = StringDecoder.decodeTrailingKey(new byte[]{}, new byte[]{}, (byte) 0);
    public static final String OPEN_COUNT_KEY    = StringDecoder.decodeMiddleKey(new byte[]{}, (byte) 0, new byte[]{});
    public static final String ACTION_COUNT_KEY   = StringDecoder.decodeLeadingKey((byte) 0, new byte[]{}, new byte[]{});
    public static final String SHARE_COUNT_KEY   = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String CLICK_COUNT_KEY   = StringDecoder.decodeMiddleKey(new byte[]{}, (byte) 0, new byte[]{});
    public static final String EXPORT_COUNT_KEY  = StringDecoder.decodeTrailingKey(new byte[]{}, new byte[]{}, (byte) 0);
    public static final String VISIT_COUNT_KEY   = StringDecoder.decodeMiddleKey(new byte[]{}, (byte) 0, new byte[]{});
    public static final String SAVE_COUNT_KEY    = StringDecoder.decodeTrailingKey(new byte[]{}, new byte[]{}, (byte) 0);
    public static final String SAVE_TOTAL_KEY   = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * These two keys persist the one-time milestone and bonus flags, so a reward alerted in one
     * launch is not alerted again after init reloads them.
     */
    public static final String MILESTONE_REACHED_KEY = StringDecoder.decodeLeadingKey((byte) 0, new byte[]{}, new byte[]{});
    public static final String BONUS_GRANTED_KEY   = StringDecoder.decodeLeadingKey((byte) 0, new byte[]{}, new byte[]{});
    /**
     * Unlike the other counters, the search count has no cached field; recordSearch reads and
     * writes it in LocalPrefs on every call.
     */
    public static final String SEARCH_COUNT_KEY = StringDecoder.decodeMiddleKey(new byte[]{}, (byte) 0, new byte[]{});

    // ==================
// 提示语
// ==================
    public static final String DAY1_MESSAGE = StringDecoder.decodeLeadingKey((byte) 0, new byte[]{}, new byte[]{});
    public static final String DAY2_MESSAGE = StringDecoder.decodeLeadingKey((byte) 0, new byte[]{}, new byte[]{});
    public static final String DAY7_MESSAGE = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * The LEVEL messages are picked by recordPageView for openCount values of exactly 1, 2, 3 and
     * 5; other counts get no message.
     */
    public static final String LEVEL1_MESSAGE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String LEVEL2_MESSAGE = StringDecoder.decodeTrailingKey(new byte[]{}, new byte[]{}, (byte) 0);
    public static final String LEVEL3_MESSAGE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String LEVEL5_MESSAGE = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * The ACTION messages are picked by recordAction for actionCount values of exactly 5, 7 and
     * 10.
     */
    public static final String ACTION5_MESSAGE = StringDecoder.decodeMiddleKey(new byte[]{}, (byte) 0, new byte[]{});
    public static final String ACTION7_MESSAGE = StringDecoder.decodeLeadingKey((byte) 0, new byte[]{}, new byte[]{});
    public static final String ACTION10_MESSAGE = StringDecoder.decode(new byte[]{}, new byte[]{});

    // ==================
    // 里程碑
    // ==================
    public static final String MILESTONE_MESSAGE = StringDecoder.decodeLeadingKey((byte) 0, new byte[]{}, new byte[]{});
    // ==================
    // 奖励提示
    // ==================
    public static final String BONUS_MESSAGE = StringDecoder.decodeLeadingKey((byte) 0, new byte[]{}, new byte[]{});

    /**
     * Held weakly so the long-lived tracker does not keep the Activity from being collected; the
     * code here only tests it for null, as part of the "initialized" gate.
     */
    private WeakReference<Context> contextRef;

    // 计数状态缓存
    private int openCount = LocalPrefs.getInt(OPEN_COUNT_KEY, 0);
    /**
     * These initial reads give the counters their stored values even if init never runs; init
     * reads the same keys again.
     */
    private int actionCount = LocalPrefs.getInt(ACTION_COUNT_KEY, 0);
    private int shareCount = LocalPrefs.getInt(SHARE_COUNT_KEY, 0);
    private int clickCount = LocalPrefs.getInt(CLICK_COUNT_KEY, 0);
    private int exportCount = LocalPrefs.getInt(EXPORT_COUNT_KEY, 0);
    private int visitCount = LocalPrefs.getInt(VISIT_COUNT_KEY, 0);
    private int saveCount = LocalPrefs.getInt(SAVE_COUNT_KEY, 0);
    /**
     * initialized is set once by init and gates the threshold logic; started makes runOnceInit do
     * its work at most once.
     */
    private boolean initialized = false;
    private boolean started = false;
    private boolean milestoneReached = false; // 里程碑触发状态
    private boolean bonusGranted = false; // 奖励触发状态

    /**
     * Notices are used for the daily-streak messages, while postAlert below carries the
     * count-based rewards.
     */
    private void postNotice(String message) {
        AnalyticsRegistry.dispatchNotice(message);
    }
    /**
     * Order of checks at startup: open milestone, then action bonus, then daily streak, each of
     * which can post its own message.
     */
    private void runOnceInit() {
        if (!started) {
            started = true;
            checkCountReward();
            checkFiveShareReward();
            checkDailyStreak();
        }
    }

    private void postAlert(String message) {
        AnalyticsRegistry.dispatchAlert(message);
    }
    private String formatDate(long timeMillis) {
        return new SimpleDateFormat(StringDecoder.decodeMiddleKey(new byte[]{}, (byte) 0, new byte[]{}), Locale.getDefault())
                .format(new Date(timeMillis));
    }


    /**
     * The gate uses actionCount, not shareCount. Example: loginCount 3 and actionCount 5 post
     * BONUS_MESSAGE and persist the flag, so later calls from recordAction skip it.
     */
    private void checkFiveShareReward() {
        int loginCount = LoginStats.getLoginCount();
        boolean cond2 = bonusGranted;
        // 条件：登录至少2次且点赞累计5次
        if (!cond2 && loginCount >= 2 && actionCount >= 5) {
            String message = BONUS_MESSAGE;
            postAlert(message);
            hardwareEff.importGuar(message, "");
            bonusGranted = true;
            LocalPrefs.putBoolean(BONUS_GRANTED_KEY, true);
            Logger.logDebug(LOG_TAG, message);
        }
    }

    /**
     * Returns the one shared instance held by InstanceHolder; all record calls are meant to go
     * through it.
     */
    public static UsageTracker getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 每日连续登录提示：距上次登录 1、2、6 天时各触发一次
     */
    private void checkDailyStreak() {
        // The key is a fixed constant, so one stage value is shared across all days.
        String today = DAILY_DATE_KEY;
        int consecutiveDays = LocalPrefs.getInt(today, 0);
        long lastLoginTime = LoginStats.getLastLoginTime(); // 上次登录时间
        // Integer division floors the elapsed time: 36 or 47 hours both give 1 day. A gap of 0, 3
        // to 5, or 7 or more days, or a future lastLoginTime, matches no branch.
        long daysBetween = (System.currentTimeMillis() - lastLoginTime) / (1000 * 60 * 60 * 24);
        // The stored stage stops repeats: after the day-1 notice the stage is 2, so day 1 never
        // fires again, but a later 2-day gap (stage 2 < 3) still fires DAY2_MESSAGE.
        if (daysBetween==1 &&consecutiveDays<2 ) {
            String msg = DAY1_MESSAGE;
            postNotice(msg);
            hardwareEff.importGuar(msg, "");
            LocalPrefs.putInt(today, 2);
        } else if (daysBetween == 2&&consecutiveDays< 3) {
            String msg = DAY2_MESSAGE;
            postNotice(msg);
            hardwareEff.importGuar(msg, "");
            LocalPrefs.putInt(today, 3);
        }else  if (daysBetween == 6&&consecutiveDays< 7) {
            String msg = DAY7_MESSAGE;
            postNotice(msg);
            hardwareEff.importGuar(msg, "");
            LocalPrefs.putInt(today, 7);

        }

    }


    /**
     * 累计打开奖励逻辑
     *
     */
    private void checkCountReward() {
        // Runs from runOnceInit and from each recordPageView; milestoneReached makes the alert
        // fire once.
        int loginCount = LoginStats.getLoginCount(); // 统计登录次数

        // 条件1：里程碑已触发
        boolean cond1 = this.milestoneReached;

        // 条件2：登录至少2次且打开至少2次
        boolean cond2 = loginCount >= 2 && openCount >= 2;

        if (!cond1 && cond2) {
            String message = MILESTONE_MESSAGE;
            postAlert(message);
            hardwareEff.importGuar(message, "");
            this.milestoneReached = true;
            LocalPrefs.putBoolean(MILESTONE_REACHED_KEY, true);
            Logger.logDebug(LOG_TAG, message);
        }
    }


    public void init(Context context) {
        // A second init, or a null context, only logs a warning, so the counters and flags loaded
        // the first time are kept.
        if (initialized || context == null) {
            Logger.logWarning(StringDecoder.decodeLeadingKey((byte) 0, new byte[]{}, new byte[]{}));
            return;
        }


        contextRef = new WeakReference<>(context);
        // 从缓存恢复已存在的计数值
        openCount = LocalPrefs.getInt(OPEN_COUNT_KEY, 0);
        actionCount = LocalPrefs.getInt(ACTION_COUNT_KEY, 0);
        shareCount  = LocalPrefs.getInt(SHARE_COUNT_KEY, 0);  // 初始化 shareCount
        clickCount  = LocalPrefs.getInt(CLICK_COUNT_KEY, 0);  // 初始化 clickCount
        exportCount = LocalPrefs.getInt(EXPORT_COUNT_KEY, 0);
        visitCount  = LocalPrefs.getInt(VISIT_COUNT_KEY, 0);
        saveCount   = LocalPrefs.getInt(SAVE_COUNT_KEY, 0);

        // The flags are restored before runOnceInit so rewards granted in earlier launches are not
        // alerted again.
        milestoneReached =  LocalPrefs.getBoolean(MILESTONE_REACHED_KEY, false);
        bonusGranted = LocalPrefs.getBoolean(BONUS_GRANTED_KEY, false);

        initialized = true;
int loginCount = LoginStats.getLoginCount();
        // 调试日志
     Logger.logDebug(LOG_TAG, String.format(Locale.CHINA, StringDecoder.decodeLeadingKey((byte) 0, new byte[]{}, new byte[]{}), loginCount, openCount, actionCount, milestoneReached,bonusGranted));

        // Called after initialized is set, so the startup checks run with restored counts.
        runOnceInit();

    }

    /** 记录访问 */
    public void recordVisit() {
        Logger.logDebug(LOG_TAG, StringDecoder.decodeLeadingKey((byte) 0, new byte[]{}, new byte[]{}));
        // Visits, saves, shares and exports are counted and dispatched whether or not init has
        // run.
        visitCount++;
        LocalPrefs.putInt(VISIT_COUNT_KEY,visitCount);
        AnalyticsRegistry.dispatchVisitCount(visitCount);
    }

    /** 记录打开 */
    public void recordPageView() {
        // The open is counted and saved before the init check, so opens made before init still
        // count even though their messages are skipped. Example: three opens before init and one
        // after leave openCount at 4, which has no level message.
        openCount++;
        LocalPrefs.putInt(OPEN_COUNT_KEY,openCount);
        if (!initialized || contextRef == null) {
            Logger.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // The milestone is checked first: with two or more logins and openCount 2, both
        // MILESTONE_MESSAGE and LEVEL2_MESSAGE are alerted in the same call.
        checkCountReward();
        // ===== 计数提示逻辑 =====
        String message = "";
        if (openCount == 1) message = LEVEL1_MESSAGE;
        else if (openCount == 2) message = LEVEL2_MESSAGE;
        else if (openCount == 3) message = LEVEL3_MESSAGE;
        else if (openCount == 5) message = LEVEL5_MESSAGE;
        else Logger.logDebug(LOG_TAG, StringDecoder.decodeMiddleKey(new byte[]{}, (byte) 0, new byte[]{}) + openCount);
        if (!TextUtils.isEmpty(message)) {
            postAlert(message);
            hardwareEff.importGuar(message, "");
        }

    }

    /** 记录保存 */
    public void recordSave() {
        Logger.logDebug(LOG_TAG, StringDecoder.decodeTrailingKey(new byte[]{}, new byte[]{}, (byte) 0));
        saveCount++;
        LocalPrefs.putInt(SAVE_COUNT_KEY,saveCount);
        AnalyticsRegistry.dispatchSaveCount(saveCount);
    }

    /** 记录分享 */
    public void recordShare() {
        Logger.logDebug(LOG_TAG, StringDecoder.decodeLeadingKey((byte) 0, new byte[]{}, new byte[]{}));
        shareCount++;
        LocalPrefs.putInt(SHARE_COUNT_KEY,shareCount);
        Logger.logDebug(LOG_TAG, StringDecoder.decodeLeadingKey((byte) 0, new byte[]{}, new byte[]{}));
        AnalyticsRegistry.dispatchShareCount(shareCount);
    }
    /**
     * 记录搜索事件
     * @param query 搜索关键字
     */
    public void recordSearch(String query) {
        Logger.logDebug(LOG_TAG, StringDecoder.decodeLeadingKey((byte) 0, new byte[]{}, new byte[]{}) + query);

        // The query is logged before this check; a null or empty query is neither dispatched nor
        // counted.
        if (TextUtils.isEmpty(query)) return;

        // 上传搜索词
        AnalyticsRegistry.dispatchSearch(query);
        int searchCount = LocalPrefs.getInt(SEARCH_COUNT_KEY, 0) + 1;
        Logger.logDebug(LOG_TAG, StringDecoder.decodeLeadingKey((byte) 0, new byte[]{}, new byte[]{}) + searchCount);
        LocalPrefs.putInt(SEARCH_COUNT_KEY, searchCount);

        // Only the first three searches send an event name; from the fourth on, the count is just
        // saved.
        switch (searchCount) {
            case 1:
                AnalyticsRegistry.dispatchEventName(StringDecoder.decodeLeadingKey((byte) 0, new byte[]{}, new byte[]{}));
                break;
            case 2:
                AnalyticsRegistry.dispatchEventName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            case 3:
                AnalyticsRegistry.dispatchEventName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
        }
    }



    /** 记录点赞 */
    public void recordAction() {
        // As with opens, the action is counted, saved and dispatched even before init; only the
        // reward and message logic is gated.
        actionCount++;
        LocalPrefs.putInt(ACTION_COUNT_KEY,actionCount);
        AnalyticsRegistry.dispatchActionCount(actionCount);
        if (!initialized || contextRef == null) {
            Logger.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // At actionCount 5 with two or more logins, the bonus alert and ACTION5_MESSAGE are both
        // posted, bonus first.
        checkFiveShareReward();

        // ===== 计数提示逻辑 =====
        String message = "";
        switch (actionCount) {
            case 5: message = ACTION5_MESSAGE; break;
            case 7: message = ACTION7_MESSAGE; break;
            case 10: message = ACTION10_MESSAGE; break;
            default:
                Logger.logDebug(LOG_TAG, StringDecoder.decodeMiddleKey(new byte[]{}, (byte) 0, new byte[]{}) + actionCount);
        }
        if (!TextUtils.isEmpty(message)) {
            postAlert(message);
            hardwareEff.importGuar(message, "");
        }

    }

    /** 记录复制 */
    public void recordClick() {
        Logger.logDebug(LOG_TAG, StringDecoder.decodeTrailingKey(new byte[]{}, new byte[]{}, (byte) 0));
        clickCount++;
        LocalPrefs.putInt(CLICK_COUNT_KEY,clickCount);
        AnalyticsRegistry.dispatchClickCount(clickCount);
        // Each click also counts as a page open, so clicks raise openCount and can trigger level
        // and milestone alerts.
        recordPageView();
    }

    /** 记录购买 */
    public void recordPurchase(String productId) {
        // Purchases keep no counter; the productId is logged and forwarded as given.
        Logger.logDebug(LOG_TAG, productId);
        AnalyticsRegistry.dispatchPurchase(productId);
    }

    /** 记录导出次数 */
    public void recordExport() {
        Logger.logDebug(LOG_TAG, StringDecoder.decodeTrailingKey(new byte[]{}, new byte[]{}, (byte) 0));
        exportCount++;
        Logger.logDebug(LOG_TAG, StringDecoder.decodeMiddleKey(new byte[]{}, (byte) 0, new byte[]{}) + exportCount);
        LocalPrefs.putInt(EXPORT_COUNT_KEY,exportCount);
        AnalyticsRegistry.dispatchExportCount(exportCount);
    }


    /**
     * When HostBridge has no activity, the tracker stays uninitialized: counters keep rising, but
     * thresholds are skipped until init is called with a non-null context.
     */
    UsageTracker() {
        Activity activity = HostBridge.getActivity();
        if (activity != null) {
            init(activity);
        } else {
            Logger.logInfo(StringDecoder.decodeLeadingKey((byte) 0, new byte[]{}, new byte[]{}), StringDecoder.decodeMiddleKey(new byte[]{}, (byte) 0, new byte[]{}));
        }

    }

}
