/*
 * Keeps one process-wide reporter that logs each event line and, for key-value events, also passes
 * the pair to AnalyticsDispatcher. initialize binds the application context once and starts a
 * RetrySendThread; forceInitialize rebinds it and starts the thread again even if a context is
 * already bound. The static fields firstRecordTime, firstRecordElapsed and eventSequence are
 * shared by every record and appended to each logged line. Events sent before a context is bound
 * are still logged, because sendRecord never reads its context argument.
 */
package evraTix.stlDiskCo.rankSynCompatible.nestedEvComposition;

import android.content.Context;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;

import evraTix.immBlockPl.crypto.Logger;
import evraTix.stlDiskCo.rankSynCompatible.analytics.AnalyticsDispatcher;

/**
 * 统计上报：事件只留在本机，写入日志并交给应用内的分发器（AnalyticsDispatcher），不经网络发送。
 */
public class AnalyticsReporter {
    private static final String TAG = "AnalyticsReporter";
    /**
     * Created when the class loads, so getInstance needs no locking and always returns the same
     * object.
     */
    private static final AnalyticsReporter INSTANCE = new AnalyticsReporter();

    static long firstRecordTime = 0L;    // 第一条会话记录的时间
    static long firstRecordElapsed = 0L; // 第一条会话记录时已运行的毫秒数
    /**
     * sendRecord bumps this on every call, and callers pass its value before the bump, so the
     * first record carries 0.
     */
    static int eventSequence = 0;        // 已记下的条数
    int reportLevel = 0;
    int retryCount = 0;                  // 取设备标识的重试次数
    private Context context;
    /**
     * Set when the singleton is built at class load, so getElapsedTime counts from then, not from
     * initialize.
     */
    private final long startTime = SystemClock.elapsedRealtime();

    public static AnalyticsReporter getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        if (this.context == null) forceInitialize(context);
    }

    public void forceInitialize(Context context) {
        // Only the application context is kept, so the singleton does not hold an activity alive.
        this.context = context.getApplicationContext();
        retryCount = 0;
        execute();
    }

    /** 在后台取设备标识，记下会话记录 */
    public void execute() {
        // Does nothing until initialize or forceInitialize has stored a context.
        if (context != null) new RetrySendThread(this, context).start();
    }

    public String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public long getElapsedTime() {
        return SystemClock.elapsedRealtime() - startTime;
    }

    /** 记下一条记录（写日志） */
    public void sendRecord(Context context, String name, String value, boolean session, int level,
                           int flags, String firstTime, String elapsed, int sequence) {
        // The sequence argument was read before this increment, so the logged number trails the
        // counter by one; for example, the third call logs 2 and leaves the counter at 3.
        eventSequence++;
        Logger.logInfo(TAG, sequence + " " + name + " " + value + " " + level + " " + flags + " "
                + firstTime + " " + elapsed + (session ? " session" : ""));
    }

    /** 键值事件：记下并交给分发器 */
    public void reportEventSimple(Context context, String key, String value) {
        sendRecord(context, key, value, false, reportLevel, 0, "" + firstRecordTime, "" + firstRecordElapsed, eventSequence);
        AnalyticsDispatcher.dispatchPairEvent(key, value);
    }

    public void sendQueuedEventSimple(String key, String value) {
        reportEventSimple(context, key, value);
    }

    /** 只记下，不分发 */
    public static void sendEventNoReturn(String key, String value) {
        // Reads all state from the singleton, so it can be called from static code; the context
        // may still be null, which sendRecord tolerates because it ignores it.
        INSTANCE.sendRecord(INSTANCE.context, key, value, false, INSTANCE.reportLevel, 0,
                "" + firstRecordTime, "" + firstRecordElapsed, eventSequence);
    }

    public void onPageStart(String page) {
        sendEventNoReturn(page, "page_start");
    }

    public void onPageEnd(String page) {
        sendEventNoReturn(page, "page_end");
    }

    public void onTaskStart(String task) {
        sendEventNoReturn(task, "task_start");
    }

    public void onTaskEnd(String task) {
        sendEventNoReturn(task, "task_end");
    }

    /** 没有名字的事件不交给第三方统计 */
    public static boolean isUnnamedEvent(String eventName) {
        return TextUtils.isEmpty(eventName);
    }
}
