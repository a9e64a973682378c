/*
 * Decides how to handle one purchase, using state shared through opConcrete. A product that is in
 * consumedProductIds but not in subscriptionIds is looked up in the cached purchase map. If it is
 * cached, a purchase query starts, and its response flows through PurchaseQueryListener into
 * PurchaseCheckTask. Other products go straight to the billing helper, or, when pending, are
 * settled against the response JSON by posting a result and close event. Exceptions become verify
 * errors with code -1.
 */
package evraTix.immBlockPl.billing2;

import crypto.StringDecoder;

import com.android.billingclient.api.Purchase;

import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import evraTix.immBlockPl.billing.BillingManager;
import evraTix.immBlockPl.crypto.Logger;
import evraTix.immBlockPl.crypto.TextHelper;

class PurchaseVerifier implements Runnable {
    /**
     * The purchase being verified; its first product ID keys every lookup below.
     */
    final Purchase purchase;
    /**
     * Read only in the pending-product branch, for the validity check and one string field.
     */
    final JSONObject responseJson;
    PurchaseVerifier(Purchase o, JSONObject res) {
        purchase = o; responseJson = res;
    }

    @Override
    public void run() {
        try {

            // Both sets must be non-null for the cache path. If subscriptionIds is null, even a
            // consumed product falls through to the else branch.
            if (opConcrete.consumedProductIds != null && opConcrete.consumedProductIds.contains(purchase.getProducts().get(0))
                  && opConcrete.subscriptionIds != null && !opConcrete.subscriptionIds.contains(purchase.getProducts().get(0))
            ) {
                Map map = BillingManager.getCachedPurchases();
                // Logs every cached key with its value; the map is not changed here.
                for (String a : ((Set<String>) map.keySet())) {
                    Logger.logError(StringDecoder.decodeTag((byte) 195, new byte[]{}, new byte[]{}), StringDecoder.decodeMessage(new byte[]{}, new byte[]{}, (byte) 195) + a + StringDecoder.decodeMessage(new byte[]{}, new byte[]{}, (byte) 195) + map.get(a));
                }
                // A product that is not cached ends run with no result or error posted.
                if (map.containsKey(purchase.getProducts().get(0))) {
                    Logger.logError(StringDecoder.decodeTag((byte) 195, new byte[]{}, new byte[]{}), StringDecoder.decodeMessage(new byte[]{}, new byte[]{}, (byte) 195) + purchase.getProducts().get(0));
                    // A false return means no query was started and the listener will never run,
                    // so the error is posted here instead. The map is passed along so
                    // PurchaseCheckTask can remove the entry and save it.
                    if (!opConcrete.billingHelper.queryPurchases(opConcrete.hostActivity, new PurchaseQueryListener(this, map))) {
                        Logger.logWarn(StringDecoder.decodeTag((byte) 195, new byte[]{}, new byte[]{}), StringDecoder.decodeSuffix(new byte[]{}, (byte) 195, new byte[]{}));
                        opConcrete.postVerifyError(-1, StringDecoder.decodeTag((byte) 195, new byte[]{}, new byte[]{}));
                    }
                }

            } else {

                Logger.logWarn(StringDecoder.decodeTag((byte) 195, new byte[]{}, new byte[]{}), StringDecoder.decodeTag((byte) 195, new byte[]{}, new byte[]{}));
                // With a null billingHelper this branch does nothing beyond the log above.
                if (opConcrete.billingHelper != null) {
                    try {
                        Logger.logWarn(StringDecoder.decodeTag((byte) 195, new byte[]{}, new byte[]{}), StringDecoder.decodeMessage(new byte[]{}, new byte[]{}, (byte) 195) + purchase.getProducts().get(0));
                        // Pending products are settled from responseJson; any other product goes
                        // straight to processPurchase.
                        if (opConcrete.pendingProducts.contains(purchase.getProducts().get(0))) {
                            Logger.logWarn(StringDecoder.decodeTag((byte) 195, new byte[]{}, new byte[]{}), StringDecoder.decodeSuffix(new byte[]{}, (byte) 195, new byte[]{}) + purchase.getProducts().get(0));
                            boolean z = opConcrete.isWithinValidity(responseJson);
                            String s = responseJson.optString(StringDecoder.decodeMessage(new byte[]{}, new byte[]{}, (byte) 195));
                            Logger.logWarn(StringDecoder.decodeTag((byte) 195, new byte[]{}, new byte[]{}), StringDecoder.decodeMessage(new byte[]{}, new byte[]{}, (byte) 195) + s);
                            if (!TextHelper.isBlank(s)) {
                                Logger.logWarn(StringDecoder.decodeTag((byte) 195, new byte[]{}, new byte[]{}), StringDecoder.decodeTag((byte) 195, new byte[]{}, new byte[]{}) + z);
                                // When the validity check fails and the field equals a fixed
                                // decoded string, the saved purchase JSON is cleared to an empty
                                // string.
                                if (!z && StringDecoder.decodeSuffix(new byte[]{}, (byte) 195, new byte[]{}).equals(s)) {
                                    BillingManager.savePurchaseJson("");
                                }
                                // Valid with a non-blank field: the result and close event are
                                // posted. Invalid: nothing is posted, yet the product still leaves
                                // pendingProducts below.
                                if (z) {
                                    Logger.logWarn(StringDecoder.decodeTag((byte) 195, new byte[]{}, new byte[]{}), StringDecoder.decodeMessage(new byte[]{}, new byte[]{}, (byte) 195) + purchase.getProducts().get(0));
                                    opConcrete.postPurchaseResult(purchase.getProducts().get(0), purchase.getOrderId(), purchase.getDeveloperPayload());
                                    opConcrete.postCloseEvent();
                                }
                            } else {
                                // A blank field posts the result and close event without
                                // consulting validity.
                                Logger.logWarn(StringDecoder.decodeTag((byte) 195, new byte[]{}, new byte[]{}), StringDecoder.decodeTag((byte) 195, new byte[]{}, new byte[]{}) + purchase.getProducts().get(0));
                                Logger.logWarn(StringDecoder.decodeTag((byte) 195, new byte[]{}, new byte[]{}), StringDecoder.decodeMessage(new byte[]{}, new byte[]{}, (byte) 195) + purchase.getOrderId());
                                Logger.logWarn(StringDecoder.decodeTag((byte) 195, new byte[]{}, new byte[]{}), StringDecoder.decodeTag((byte) 195, new byte[]{}, new byte[]{}) + purchase.getDeveloperPayload());
                                opConcrete.postPurchaseResult(purchase.getProducts().get(0), purchase.getOrderId(), purchase.getDeveloperPayload());
                                opConcrete.postCloseEvent();
                                Logger.logWarn(StringDecoder.decodeTag((byte) 195, new byte[]{}, new byte[]{}), StringDecoder.decodeSuffix(new byte[]{}, (byte) 195, new byte[]{}) + purchase.getProducts().get(0));
                            }
                            // Runs on both outcomes, so a later run for the same product takes the
                            // processPurchase path.
                            opConcrete.pendingProducts.remove(purchase.getProducts().get(0));
                            Logger.logWarn(StringDecoder.decodeTag((byte) 195, new byte[]{}, new byte[]{}), StringDecoder.decodeMessage(new byte[]{}, new byte[]{}, (byte) 195));
                        } else {
                            Logger.logWarn(StringDecoder.decodeTag((byte) 195, new byte[]{}, new byte[]{}), StringDecoder.decodeSuffix(new byte[]{}, (byte) 195, new byte[]{}) + purchase.getProducts().get(0));
                            opConcrete.billingHelper.processPurchase(opConcrete.hostActivity, purchase, null);
                        }
                    } catch (Exception e) {
                        // Catches failures in the pending path, such as optString on a null
                        // responseJson, and posts the message as error -1.
                        Logger.logError(StringDecoder.decodeTag((byte) 195, new byte[]{}, new byte[]{}), e.getMessage());
                        opConcrete.postVerifyError(-1, e.getMessage());
                    }
                }
            }
        } catch (Exception ex) {
            // Covers the cache path too; for example, an empty product list makes get(0) throw and
            // ends up here.
            opConcrete.postVerifyError(-1, ex.getMessage());
            Logger.logError(StringDecoder.decodeTag((byte) 195, new byte[]{}, new byte[]{}), ex.getMessage());
        }
    }
}
