/*
 * Runnable that only writes a verbose log line that includes the activity's toString text; running
 * it does not change the activity.
 */
package app.lorneMex.syntaxButtons;

import android.app.Activity;

import evraTix.immBlockPl.crypto.Logger;

/** hardwareEff.showEffect 在界面线程上的动作 */
class ShowEffectTask implements Runnable {
    final Activity activity;

    ShowEffectTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Logger.logVerbose("hardwareEff", "showEffect " + activity);
    }
}
