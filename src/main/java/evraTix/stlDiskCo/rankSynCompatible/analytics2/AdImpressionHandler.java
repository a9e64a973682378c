/*
 * Ignores the impression's contents and reports each one as TenjinHelper.EVENT_CUSTOM_A.
 */
package evraTix.stlDiskCo.rankSynCompatible.analytics2;

import java.util.function.Consumer;

/** 广告展示作为自定义事件上报 */
class AdImpressionHandler implements Consumer<AdImpressionEvent> {
    @Override
    public void accept(AdImpressionEvent value) {
        TenjinHelper.trackEvent(TenjinHelper.EVENT_CUSTOM_A);
    }
}
