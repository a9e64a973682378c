/*
 * Runnable that only writes one verbose log line with the two ids it was built with; running it
 * has no other effect.
 */
package app.lorneMex.syntaxButtons;

import evraTix.immBlockPl.crypto.Logger;

/** hardwareEff.checkField 在界面线程上的动作 */
class CheckFieldTask implements Runnable {
    final String bizId;
    final String refId;

    CheckFieldTask(String bizId, String refId) {
        this.bizId = bizId;
        this.refId = refId;
    }

    @Override
    public void run() {
        Logger.logVerbose("hardwareEff", "checkField " + bizId + " " + refId);
    }
}
