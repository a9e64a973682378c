/*
 * Sends each dispatched alert string to TenjinHelper.trackEvent unchanged.
 */
package evraTix.stlDiskCo.rankSynCompatible.analytics2;

import java.util.function.Consumer;

/** 提示名作为事件上报 */
class AlertEventSender implements Consumer<String> {
    @Override
    public void accept(String value) {
        TenjinHelper.trackEvent(value);
    }
}
