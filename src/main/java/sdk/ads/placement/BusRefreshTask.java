/*
 * Does a refresh pass over every registered placement. A loader that is load-ready and not
 * displayed is activated and shown after the stored delay. If the pass finds any other loader, the
 * owner is asked once to schedule a retry with the same timings.
 */
package sdk.ads.placement;

import crypto.StringDecoder;

import evraTix.immBlockPl.crypto.Logger;

import app.ads.loader.BaseAdLoader;

class BusRefreshTask implements Runnable {
    final BusAdManager owner;
    /**
     * Both timings go unchanged to scheduleRetry, and the delay also goes to showAfterDelay.
     */
    final long delayMillis;
    final long periodMillis;

    BusRefreshTask(BusAdManager owner, long delayMillis, long periodMillis) {
        this.owner = owner;
        this.delayMillis = delayMillis;
        this.periodMillis = periodMillis;
    }

    @Override
    public void run() {
        Logger.logWarn(BusAdManager.TAG,
                StringDecoder.decode((byte) 0x44, new byte[]{}, new byte[]{}));
        // Once-per-run flag so that several unready loaders cause only one retry request; two
        // unready loaders still yield a single scheduleRetry call.
        int i=0;
        for (BaseAdLoader loader : PlacementRegistry.placementsByName.values()) {
            if(!loader.isLoadReady() || loader.isDisplayed()){
                Logger.logWarn(BusAdManager.TAG,
                        StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 0x44)
                                + loader.getAdKey()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 0x44)
                                + loader.isLoadReady()
                                + StringDecoder.decode(new byte[]{}, (byte) 0x44, new byte[]{})
                                + loader.getLoadState()
                                + StringDecoder.decode((byte) 0x44, new byte[]{},new byte[]{}));
                if(i==0){
                    owner.scheduleRetry(delayMillis, periodMillis);
                    i=1;
                }
            } else {
                loader.setActive(true);
                loader.showAfterDelay(delayMillis);
            }
        }
    }
}
