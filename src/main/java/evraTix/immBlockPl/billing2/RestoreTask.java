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
        BillingManager billingManager = BillingController.billingHelper;
        int i = 0;
        if (billingManager == null || !BillingController.connected) {
            BillingController.postSetupError(-1, StringDecoder.decodeA(new byte[]{}, new byte[]{}, (byte) -60));
            BillingController.startRequested = false;
            return;
        }
        Logger.logVerbose(StringDecoder.decodeA(new byte[]{}, new byte[]{}, (byte) -60), StringDecoder.decodeA(new byte[]{}, new byte[]{}, (byte) -60));
        if (BillingController.billingHelper != null) {
            if (BillingController.consumedProductIds.size() > 0) {
                BillingController.queueConsumeTask(BillingController.executor);
                i = 1;
            } else {
                BillingController.restoreInProgress = true;
            }
            if (BillingController.inAppIds.size() > 0) {
                BillingController.queueAcknowledgeTask(BillingController.executor);
                i++;
            } else {
                BillingController.queryInProgress = true;
            }
            Logger.logVerbose(StringDecoder.decodeA(new byte[]{}, new byte[]{}, (byte) -60), StringDecoder.decodeA(new byte[]{}, new byte[]{}, (byte) -60) + i);
            BillingController.setupLatch = new CountDownLatch(i);
            try {
                new Thread(new AwaitResultTask(this)).start();
            } catch (Exception e) {
                BillingController.postSetupError(-1, e.getMessage());
                Logger.logError(StringDecoder.decodeA(new byte[]{}, new byte[]{}, (byte) -60), e.getMessage());
            }
        }
    }
}
