/*
 * Runnable that only writes a verbose log line that includes the activity's toString text; it does
 * not touch the activity.
 */
package app.lorneMex.syntaxButtons;

import android.app.Activity;

import evraTix.immBlockPl.crypto.Logger;

/** hardwareEff.refreshUi 在界面线程上的动作 */
class RefreshUiTask implements Runnable {
    final Activity activity;

    RefreshUiTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Logger.logVerbose("hardwareEff", "refreshUi " + activity);
    }
}
