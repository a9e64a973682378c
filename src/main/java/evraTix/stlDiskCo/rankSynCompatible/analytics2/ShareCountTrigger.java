/*
 * Ignores the count value; each call advances TenjinHelper's retention counter once.
 */
package evraTix.stlDiskCo.rankSynCompatible.analytics2;

import java.util.function.Consumer;

/** 计数到来时推进留存计数 */
class ShareCountTrigger implements Consumer<Integer> {
    @Override
    public void accept(Integer value) {
        TenjinHelper.trackRetentionCounter();
    }
}
