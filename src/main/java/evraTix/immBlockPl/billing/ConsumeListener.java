/*
 * Handles the result of consuming one purchase. On an OK code every observer receives the purchase
 * captured at construction together with the token the billing library returns. Otherwise every
 * observer is told a CONSUME action failed, and the code and debug message are logged only while
 * BillingManager.debugEnabled is set.
 */
package evraTix.immBlockPl.billing;

import crypto.StringDecoder;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;

class ConsumeListener implements ConsumeResponseListener {
	private String productId;
    private Purchase purchase;

    final BillingManager billingManager;

    public ConsumeListener(BillingManager billingManager, String productId, Purchase purchase) {
        this.billingManager = billingManager;
        this.productId = productId;
        this.purchase = purchase;
    }

    @Override
    public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            for (BillingObserver observer : BillingManager.observers) {
                // The match flag tells each observer whether this consumption concerns its own
                // sku.
                observer.onPurchaseConsumed(purchase, purchaseToken, observer.sku.equals(productId));
            }
        } else {
            for (BillingObserver observer : BillingManager.observers) {
                observer.onActionFailed(BillingAction.CONSUME, billingResult, observer.sku.equals(productId), null);
            }
            // Unlike the setup listener, failure logging here depends on the debug switch.
            if (BillingManager.debugEnabled) {
                BillingManager.logIssue(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) -125) + billingResult.getResponseCode() + StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) -125, new byte[]{}) + billingResult.getDebugMessage());
            }
        }
    }
}
