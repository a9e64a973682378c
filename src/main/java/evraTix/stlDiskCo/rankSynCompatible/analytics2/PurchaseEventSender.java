/*
 * Sends the received purchase string to TenjinHelper.trackEvent unchanged.
 */
package evraTix.stlDiskCo.rankSynCompatible.analytics2;

import java.util.function.Consumer;

/** 上报事件 */
class PurchaseEventSender implements Consumer<String> {
    @Override
    public void accept(String value) {
        TenjinHelper.trackEvent(value);
    }
}
