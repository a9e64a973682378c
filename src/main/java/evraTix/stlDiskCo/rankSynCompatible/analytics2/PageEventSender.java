/*
 * Sends the received string to TenjinHelper.trackCustomEvent rather than to trackEvent.
 */
package evraTix.stlDiskCo.rankSynCompatible.analytics2;

import java.util.function.Consumer;

/** 上报自定义事件 */
class PageEventSender implements Consumer<String> {
    @Override
    public void accept(String value) {
        TenjinHelper.trackCustomEvent(value);
    }
}
