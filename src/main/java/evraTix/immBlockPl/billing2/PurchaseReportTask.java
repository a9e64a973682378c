/*
 * Runnable that makes the same hand-off to opConcrete.paraDestPar as PurchaseLogTask, but logs at
 * error level, uses a JSON string supplied by the caller instead of reading it from the purchase,
 * and first stores that JSON with BillingManager.savePurchaseJson.
 */
package evraTix.immBlockPl.billing2;

import crypto.StringDecoder;

import com.android.billingclient.api.Purchase;

import evraTix.immBlockPl.billing.BillingManager;
import evraTix.immBlockPl.crypto.Logger;

//-----------------------------------------------------------
class PurchaseReportTask implements Runnable {
    final Purchase purchase;
    /**
     * Only this caller-supplied string is logged, saved and forwarded; purchase.getOriginalJson is
     * never read here.
     */
    final String originalJson;

    PurchaseReportTask(Purchase purchase, String originalJson) {
        this.purchase = purchase;
        this.originalJson = originalJson;
    }

    @Override
    public void run() {
        if(purchase.getProducts().size() >  0) {
            Logger.logError(StringDecoder.decodeLeading((byte) -61, new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, (byte) -61, new byte[]{}) +purchase.getProducts().get(0));

            Logger.logError(StringDecoder.decodeLeading((byte) -61, new byte[]{}, new byte[]{}),
            StringDecoder.decodeLeading((byte) -61, new byte[]{}, new byte[]{}) + originalJson);

            String signature = purchase.getSignature();
            String productId = purchase.getProducts().get(0);
            String orderId = purchase.getOrderId();
            String developerPayload = purchase.getDeveloperPayload();

            // Saving comes before paraDestPar, so the JSON is already stored even if that call
            // throws.
            BillingManager.savePurchaseJson(originalJson);

            opConcrete.paraDestPar(originalJson, signature, productId, orderId, developerPayload);
        }
    }
}
