/*
 * Writes each received string as a warning, using this class's simple name as the log tag.
 */
package evraTix.stlDiskCo.rankSynCompatible.analytics2;

import java.util.function.Consumer;

import evraTix.immBlockPl.crypto.Logger;

/** 转到日志 */
class LogForwarder implements Consumer<String> {
    @Override
    public void accept(String value) {
        Logger.logWarn(LogForwarder.class.getSimpleName(), value);
    }
}
