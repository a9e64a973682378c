/*
 * Runnable that handles the result of a purchases query. An empty or null result falls back to a
 * restore. Otherwise each purchase either reuses the purchase JSON saved by BillingManager or is
 * sent to opConcrete.verifyPurchase for checking. A saved purchase is reused only when its product
 * field matches the live purchase's first product and opConcrete.isWithinValidity accepts it.
 * Results reach opConcrete through its shared pendingProducts set and its post methods.
 */
package evraTix.immBlockPl.billing2;

import crypto.StringDecoder;

import com.android.billingclient.api.Purchase;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import evraTix.immBlockPl.billing.BillingManager;
import evraTix.immBlockPl.crypto.Logger;
import evraTix.immBlockPl.crypto.TextHelper;

class PurchaseListTask implements Runnable {
    final PurchasesQueryListener owner;
    final List purchases;

    PurchaseListTask(PurchasesQueryListener purchasesQueryListener, List list) {
        this.owner = purchasesQueryListener;
        this.purchases = list;
    }

    @Override // java.lang.Runnable
    public void run() {
        List list = purchases;
        // A null list and an empty list both trigger the restore path, and no purchase is
        // examined.
        if (list == null || list.size() == 0) {
            opConcrete.restorePurchases(owner.activity);
            return;
        }
        Iterator it = purchases.iterator();
        while (it.hasNext()) {
            Purchase purchase = (Purchase) it.next();
            opConcrete.logWithTimestamp(StringDecoder.decodeC((byte) -57, new byte[]{}, new byte[]{}) + purchase.toString());
            if (purchase.getProducts() == null || purchase.getProducts().size() == 0) {
                opConcrete.postPurchaseError(-1, StringDecoder.decodeB(new byte[]{}, (byte) -57, new byte[]{}));
                // Returning here stops the loop, so purchases after one with no products are never
                // handled.
                return;
            }
            String str = (String) purchase.getProducts().get(0);
            String originalJson = purchase.getOriginalJson();
            String readCachedPurchaseJson = BillingManager.loadSavedPurchase();

            // With no saved purchase there is nothing to reuse, so the live purchase always goes
            // to verification.
            if (TextHelper.isBlank(readCachedPurchaseJson)) {
                opConcrete.verifyPurchase(owner.activity, purchase, str, originalJson);
            } else {
                try {
                    JSONObject jSONObject = new JSONObject(readCachedPurchaseJson);
                    String generateDeveloperPayload = opConcrete.trimOrderSuffix(jSONObject);
                    // The field is overwritten in place with the value opConcrete.trimOrderSuffix
                    // derives from the same object, before validity is checked and the Purchase is
                    // rebuilt.
                    jSONObject.put(StringDecoder.decodeB(new byte[]{}, (byte) -57, new byte[]{}), generateDeveloperPayload);
                    Logger.logError(StringDecoder.decodeA(new byte[]{}, new byte[]{}, (byte) -57), StringDecoder.decodeB(new byte[]{}, (byte) -57, new byte[]{}) + jSONObject.toString());
                    // The rebuilt Purchase uses the edited JSON and an empty signature.
                    Purchase purchase2 = new Purchase(jSONObject.toString(), "");
                    // Validity is computed before the product comparison, so it is always
                    // evaluated, even when the product ids differ.
                    boolean isValidPurchase = opConcrete.isWithinValidity(jSONObject);
                    if (!jSONObject.optString(StringDecoder.decodeB(new byte[]{}, (byte) -57, new byte[]{})).equals(str) || !isValidPurchase) {
                        opConcrete.verifyPurchase(owner.activity, purchase, str, originalJson);
                    } else {
                        opConcrete.pendingProducts.addAll(purchase2.getProducts());
                        // The restored purchase is posted with the unedited saved JSON string, not
                        // the edited object used to build purchase2.
                        opConcrete.postRestoredPurchase(purchase2, readCachedPurchaseJson);
                    }
                } catch (JSONException e) {
                    // A parse failure is only logged: no error is posted, and the loop moves on to
                    // the next purchase.
                    Logger.logError(StringDecoder.decodeA(new byte[]{}, new byte[]{}, (byte) -57), e.getMessage());
                }
            }
        }
    }
}
