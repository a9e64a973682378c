/*
 * Forwards the value to trackEvent only when TenjinHelper.isAttributionValid(false) returns true,
 * and otherwise drops it silently.
 */
package evraTix.stlDiskCo.rankSynCompatible.analytics2;

import java.util.function.Consumer;

/** 归因有效时上报事件 */
class ConditionalEventSender implements Consumer<String> {
    @Override
    public void accept(String value) {
        if (TenjinHelper.isAttributionValid(false)) TenjinHelper.trackEvent(value);
    }
}
