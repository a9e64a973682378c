/*
 * Leaves to TenjinHelper.trackEventWhenListed the check on whether the name is reported at all.
 */
package evraTix.stlDiskCo.rankSynCompatible.analytics2;

import java.util.function.Consumer;

/** 只上报配置名单里的事件 */
class ListedEventSender implements Consumer<String> {
    @Override
    public void accept(String value) {
        TenjinHelper.trackEventWhenListed(value);
    }
}
