/*
 * Runnable that sends one key/value record through the AnalyticsReporter singleton for the stored
 * activity. All three values are fixed at construction, so the record reflects the moment the task
 * was built, not when it runs.
 */
package app.lorneMex.syntaxButtons;

import android.app.Activity;

import evraTix.stlDiskCo.rankSynCompatible.nestedEvComposition.AnalyticsReporter;

/** 发出一条统计记录（键、值） */
class ReportEventTask implements Runnable {
    final Activity activity;
    final String key;
    final String value;

    ReportEventTask(Activity activity, String key, String value) {
        this.activity = activity;
        this.key = key;
        this.value = value;
    }

    @Override
    public void run() {
        AnalyticsReporter.getInstance().reportEventSimple(activity, key, value);
    }
}
