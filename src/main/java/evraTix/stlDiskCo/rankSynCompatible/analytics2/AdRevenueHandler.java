/*
 * Passes the whole revenue event to TenjinHelper.trackTransaction without changing it.
 */
package evraTix.stlDiskCo.rankSynCompatible.analytics2;

import java.util.function.Consumer;

/** 广告收入作为交易上报 */
class AdRevenueHandler implements Consumer<AdRevenueEvent> {
    @Override
    public void accept(AdRevenueEvent value) {
        TenjinHelper.trackTransaction(value);
    }
}
