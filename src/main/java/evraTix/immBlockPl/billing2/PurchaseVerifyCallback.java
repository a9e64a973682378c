/*
 * BillingCallback that continues the verification of one purchase. A successful first step yields
 * a payload, which is stored in the shared opConcrete.pendingPayload and passed with the purchase
 * token to BillingManager.verifyPurchase. The server response is merged into the purchase's
 * original JSON, and the merged result is posted as a restored purchase only if
 * opConcrete.isWithinValidity accepts it. Each failure path reports through
 * opConcrete.postPurchaseError, using code -1 unless the server failure supplies its own code.
 */
package evraTix.immBlockPl.billing2;

import crypto.StringDecoder;

import com.android.billingclient.api.Purchase;

import org.json.JSONException;
import org.json.JSONObject;

import bradeLix.coInnerException.endConstruct.backgroundMacr;

import evraTix.immBlockPl.billing.BillingCallback;
import evraTix.immBlockPl.billing.BillingManager;
import evraTix.immBlockPl.core.http.StringResultListener;
import evraTix.immBlockPl.crypto.Logger;

class PurchaseVerifyCallback implements BillingCallback {
    final backgroundMacr context;
    final String productId;
    final Purchase purchase;
    final String originalJson;

    PurchaseVerifyCallback(backgroundMacr activity, String str, Purchase purchase2, String str2) {
        this.context = activity;
        this.productId = str;
        this.purchase = purchase2;
        this.originalJson = str2;
    }

    @Override
    public void onError(String str) {
        Logger.logVerbose(StringDecoder.decodeA(new byte[]{}, new byte[]{}, (byte) -60), StringDecoder.decodeB(new byte[]{}, (byte) -60, new byte[]{}) + str);
        opConcrete.postPurchaseError(-1, str);
    }

    @Override
    public void onSuccess(String str) {
        // The payload is kept in shared opConcrete state, not in this callback, and later
        // callbacks read it from there.
        opConcrete.pendingPayload = str;
        Logger.logError(StringDecoder.decodeA(new byte[]{}, new byte[]{}, (byte) -60), StringDecoder.decodeC((byte) -60, new byte[]{}, new byte[]{}) + opConcrete.pendingPayload);

        try {
            BillingManager.verifyPurchase(context, productId, purchase.getPurchaseToken(), opConcrete.pendingPayload, new StringResultListener() {
                @Override
                public void onSuccess(String str2) {
                    try {
                        Logger.logError(StringDecoder.decodeB(new byte[]{}, (byte) -79, new byte[]{}), StringDecoder.decodeB(new byte[]{}, (byte) -79, new byte[]{}) + str2);
                        JSONObject jSONObject2 = new JSONObject(str2);
                        // Both objects go to mergeJsonObjects, the original purchase JSON first
                        // and the server response second.
                        JSONObject mergeJsonObjects = BillingManager.mergeJsonObjects(new JSONObject(originalJson), jSONObject2);
                        // Products are added to pendingProducts before the validity check, so they
                        // are added even when nothing is posted.
                        opConcrete.pendingProducts.addAll(purchase.getProducts());
                        if (opConcrete.isWithinValidity(mergeJsonObjects)) {
                            opConcrete.postRestoredPurchase(purchase, mergeJsonObjects.toString());
                        }
                        // historyChecked is set only after a response that parses, whether or not
                        // the purchase was valid; a JSONException skips it.
                        opConcrete.historyChecked = true;
                        opConcrete.logPurchaseState();
                    } catch (JSONException e) {
                        opConcrete.postPurchaseError(-1, e.getMessage());
                        Logger.logError(StringDecoder.decodeB(new byte[]{}, (byte) -79, new byte[]{}), e.getMessage());
                    }
                }

                @Override
                public void onFailure(int i, String str2) {
                    Logger.logError(StringDecoder.decodeB(new byte[]{}, (byte) -79, new byte[]{}), StringDecoder.decodeB(new byte[]{}, (byte) -79, new byte[]{}) + i + StringDecoder.decodeB(new byte[]{}, (byte) -79, new byte[]{}) + str2);
                    // The server's own code i is passed through here, unlike the other error
                    // paths, which use -1.
                    opConcrete.postPurchaseError(i, StringDecoder.decodeC((byte) -79, new byte[]{}, new byte[]{}) + str2);
                }
            });
        } catch (Exception e) {
            // Catches anything thrown out of the BillingManager.verifyPurchase call and reports it
            // with code -1.
            opConcrete.postPurchaseError(-1, e.getMessage());
            Logger.logError(StringDecoder.decodeA(new byte[]{}, new byte[]{}, (byte) -60), e.getMessage());
        }
    }
}
