/*
 * Drops the timestamp and passes level, tag and message unchanged to the wrapped Flattener,
 * returning its text as the flattened line.
 */
package evraTix.immBlockPl.crypto;

import com.elvishew.xlog.flattener.Flattener;
import com.elvishew.xlog.flattener.Flattener2;

/**
 * 将旧版本监听器（Flattener）包装为Flattener2
 */
class TextFormatAdapter implements Flattener2 {
    private final Flattener legacyFlattener;

    TextFormatAdapter(LogSinkBuilder builder, Flattener legacyFlattener) {
        this.legacyFlattener = legacyFlattener;
    }

    @Override
    public CharSequence flatten(long timeMillis, int logLevel, String tag, String message) {
        return legacyFlattener.flatten(logLevel, tag, message);
    }
}
