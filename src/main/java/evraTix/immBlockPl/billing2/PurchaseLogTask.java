/*
 * Runnable that, for a purchase with at least one product, logs the first product id and the raw
 * JSON, then passes the JSON, signature, first product id, order id and developer payload to
 * opConcrete.paraDestPar; a purchase with an empty product list is ignored.
 */
package evraTix.immBlockPl.billing2;

import crypto.StringDecoder;

import com.android.billingclient.api.Purchase;

import evraTix.immBlockPl.crypto.Logger;

//-----------------------------------------------------------
class PurchaseLogTask implements Runnable {
    final Purchase purchase;

    PurchaseLogTask(Purchase purchase) {
        this.purchase = purchase;
    }

    @Override
    public void run() {
        if(purchase.getProducts().size() >  0) {
            Logger.logWarn(StringDecoder.decodeLeading((byte) -61, new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, (byte) -61, new byte[]{}) + purchase.getProducts().get(0));

            String originalJson = purchase.getOriginalJson();
            Logger.logWarn(StringDecoder.decodeLeading((byte) -61, new byte[]{}, new byte[]{}),
                    StringDecoder.decodeLeading((byte) -61, new byte[]{}, new byte[]{}) + originalJson);
            String signature = purchase.getSignature();
            // Only the first entry of the product list is used, so further products in a
            // multi-product purchase reach neither the log nor paraDestPar.
            String productId = purchase.getProducts().get(0);
            String orderId = purchase.getOrderId();
            String developerPayload = purchase.getDeveloperPayload();

            opConcrete.paraDestPar(originalJson, signature, productId, orderId, developerPayload);
        }
    }
}
