/*
 * Runs on the UI thread after a purchase query returns, and checks whether the verifier's purchase
 * is among the returned purchases by comparing first product IDs. On a match it hands that
 * purchase to the billing helper for processing. With no match it posts the purchase result,
 * removes the product from the cached map and saves the map. A null list is reported as a verify
 * error with code -1.
 */
package evraTix.immBlockPl.billing2;

import crypto.StringDecoder;

import com.android.billingclient.api.Purchase;

import java.util.Iterator;
import java.util.List;

import evraTix.immBlockPl.billing.BillingManager;
import evraTix.immBlockPl.crypto.Logger;

class PurchaseCheckTask implements Runnable {

    /**
     * Purchases from the query; may be null, which run checks first.
     */
    final List purchases;
    final PurchaseQueryListener listener;

    PurchaseCheckTask(PurchaseQueryListener o, List list) {
        listener = o; purchases = list;
    }

    @Override
    public void run() {
        // A null list posts error code -1 and returns, so no comparison or cache change happens.
        if (purchases == null) {
            Logger.logError(StringDecoder.decodeMessage(new byte[]{}, new byte[]{}, (byte) 199), StringDecoder.decodeTag((byte) 199, new byte[]{}, new byte[]{}));
            opConcrete.postVerifyError(-1, StringDecoder.decodeSuffix(new byte[]{}, (byte) 199, new byte[]{}));
            return;
        }
        boolean yes = false;
        Iterator iterator = purchases.iterator();

        while (iterator.hasNext()) {
            Purchase pp = (Purchase) iterator.next();
            // Only first product IDs are compared: a purchase listing products A then B matches a
            // verifier purchase whose first product is A. The loop stops at the first match.
            if (((String) pp.getProducts().get(0)).equals(listener.verifier.purchase.getProducts().get(0))) {
                yes = true;
                break;
            }
        }
        Logger.logWarn(StringDecoder.decodeMessage(new byte[]{}, new byte[]{}, (byte) 199), StringDecoder.decodeMessage(new byte[]{}, new byte[]{}, (byte) 199) + yes);
        if (yes) {
            Logger.logError(StringDecoder.decodeMessage(new byte[]{}, new byte[]{}, (byte) 199), StringDecoder.decodeMessage(new byte[]{}, new byte[]{}, (byte) 199));
            // With a null billingHelper a matched purchase is not processed at all.
            if (opConcrete.billingHelper != null) {
                opConcrete.billingHelper.processPurchase(opConcrete.hostActivity, listener.verifier.purchase, null);
            }
        } else {
            Logger.logWarn(StringDecoder.decodeMessage(new byte[]{}, new byte[]{}, (byte) 199), StringDecoder.decodeSuffix(new byte[]{}, (byte) 199, new byte[]{}));
            // The result is posted, and the cache entry under the same first product ID is removed
            // before the whole map is saved, so the stored cache matches the map in memory.
            opConcrete.postPurchaseResult(listener.verifier.purchase.getProducts().get(0), listener.verifier.purchase.getOrderId(), listener.verifier.purchase.getDeveloperPayload());
            listener.productMap.remove(listener.verifier.purchase.getProducts().get(0));
            BillingManager.saveCachedPurchases(listener.productMap);
        }

    }
}
