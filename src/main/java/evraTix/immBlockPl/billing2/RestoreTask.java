/*
 * Runnable that starts product detail queries for a restore and prepares their shared completion
 * latch. It needs a non-null billingHelper and a connected state; otherwise it reports a restore
 * error. One query is started for each non-empty id list. A list that is empty instead has its
 * loaded flag set at once. The latch count equals the number of queries started, and
 * AwaitResultTask is then launched on a new thread.
 */
package evraTix.immBlockPl.billing2;

import crypto.StringDecoder;

import java.util.concurrent.CountDownLatch;

import evraTix.immBlockPl.billing.BillingManager;
import evraTix.immBlockPl.crypto.Logger;

class RestoreTask implements Runnable {
    RestoreTask() {
    }

    @Override // java.lang.Runnable
    public void run() {
        BillingManager billingManager = opConcrete.billingHelper;
        // Counts the detail queries started below and becomes the latch count.
        int i = 0;
        if (billingManager == null || !opConcrete.connected) {
            opConcrete.postRestoreError(-1, StringDecoder.decodeA(new byte[]{}, new byte[]{}, (byte) -60));
            // On this early exit startRequested is reset to false along with the error report.
            opConcrete.startRequested = false;
            return;
        }
        Logger.logVerbose(StringDecoder.decodeA(new byte[]{}, new byte[]{}, (byte) -60), StringDecoder.decodeA(new byte[]{}, new byte[]{}, (byte) -60));
        if (opConcrete.billingHelper != null) {
            if (opConcrete.consumedProductIds.size() > 0) {
                opConcrete.startInAppDetailsQuery(opConcrete.hostActivity);
                i = 1;
            } else {
                opConcrete.inAppDetailsLoaded = true;
            }
            if (opConcrete.inAppIds.size() > 0) {
                opConcrete.startSubscriptionDetailsQuery(opConcrete.hostActivity);
                i++;
            } else {
                opConcrete.subscriptionDetailsLoaded = true;
            }
            Logger.logVerbose(StringDecoder.decodeA(new byte[]{}, new byte[]{}, (byte) -60), StringDecoder.decodeA(new byte[]{}, new byte[]{}, (byte) -60) + i);
            // The count is 0, 1 or 2; for example, both lists non-empty gives 2, while both empty
            // gives 0, so any await on the latch returns at once.
            opConcrete.setupLatch = new CountDownLatch(i);
            try {
                new Thread(new AwaitResultTask(this)).start();
            } catch (Exception e) {
                // Only a failure to create or start the thread lands here; the queries already
                // started are not cancelled.
                opConcrete.postRestoreError(-1, e.getMessage());
                Logger.logError(StringDecoder.decodeA(new byte[]{}, new byte[]{}, (byte) -60), e.getMessage());
            }
        }
    }
}
