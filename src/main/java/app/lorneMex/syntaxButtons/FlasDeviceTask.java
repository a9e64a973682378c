/*
 * Runnable that only writes a verbose log line with the feed type and index given at construction;
 * running it changes no state.
 */
package app.lorneMex.syntaxButtons;

import evraTix.immBlockPl.crypto.Logger;

/** hardwareEff.flasDevice 在界面线程上的动作 */
class FlasDeviceTask implements Runnable {
    final String feedType;
    final int index;

    FlasDeviceTask(String feedType, int index) {
        this.feedType = feedType;
        this.index = index;
    }

    @Override
    public void run() {
        Logger.logVerbose("hardwareEff", "flasDevice " + feedType + " " + index);
    }
}
