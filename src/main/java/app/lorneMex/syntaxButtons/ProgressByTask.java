/*
 * Runnable that only writes a verbose log line with the feed type given at construction; running
 * it does nothing else.
 */
package app.lorneMex.syntaxButtons;

import evraTix.immBlockPl.crypto.Logger;

/** hardwareEff.progressBy 在界面线程上的动作 */
class ProgressByTask implements Runnable {
    final String feedType;

    ProgressByTask(String feedType) {
        this.feedType = feedType;
    }

    @Override
    public void run() {
        Logger.logVerbose("hardwareEff", "progressBy " + feedType);
    }
}
