/*
 * Sends the event name it receives to TenjinHelper.trackEvent unchanged.
 */
package evraTix.stlDiskCo.rankSynCompatible.analytics2;

import java.util.function.Consumer;

/** 回调来的事件名上报 */
class CallbackEventSender implements Consumer<String> {
    @Override
    public void accept(String value) {
        TenjinHelper.trackEvent(value);
    }
}
