/*
 * Runnable that only writes a verbose log line naming the feed id it was built with; it changes no
 * state.
 */
package app.lorneMex.syntaxButtons;

import evraTix.immBlockPl.crypto.Logger;

/** hardwareEff.overflowScroll 在界面线程上的动作 */
class OverflowScrollTask implements Runnable {
    final String feedId;

    OverflowScrollTask(String feedId) {
        this.feedId = feedId;
    }

    @Override
    public void run() {
        Logger.logVerbose("hardwareEff", "overflowScroll " + feedId);
    }
}
