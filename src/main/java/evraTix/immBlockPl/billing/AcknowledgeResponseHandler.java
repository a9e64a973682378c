/*
 * Receives the result of acknowledging one purchase and reports it to every observer in
 * BillingManager's shared observers list. On an OK code each observer gets onPurchaseAcknowledged;
 * on any other code each gets onActionFailed for ACKNOWLEDGE, and a log line is written when debug
 * logging is on.
 */
package evraTix.immBlockPl.billing;

import crypto.StringDecoder;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

class AcknowledgeResponseHandler implements AcknowledgePurchaseResponseListener {

    final BillingManager billingManager;
    private String productId;
    private Purchase purchase;

    public AcknowledgeResponseHandler(BillingManager billingManager, String productId, Purchase purchase) {
        this.billingManager = billingManager;
        this.productId = productId;
        this.purchase = purchase;
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // The flag passed on is not the billing outcome but whether the observer's sku equals
            // this productId, so every observer needs a non-null sku.
            for (BillingObserver obs : BillingManager.observers)
                obs.onPurchaseAcknowledged(purchase, obs.sku.equals(productId));
        } else {
            for (BillingObserver obs : BillingManager.observers) {
                // The product type comes from the first product only; a purchase with no products
                // reports an empty type.
                if (purchase.getProducts().size() > 0) {
                    obs.onActionFailed(BillingAction.ACKNOWLEDGE, billingResult, obs.sku.equals(productId), billingManager.getProductType(purchase.getProducts().get(0)));
                } else {
                    obs.onActionFailed(BillingAction.ACKNOWLEDGE, billingResult, obs.sku.equals(productId), "");
                }
            }
            // The log line carries the numeric response code and the debug message.
            if (BillingManager.debugLogging)
                BillingManager.log(StringDecoder.decode((byte) 91,
                        new byte[]{},
                        new byte[]{}) + billingResult.getResponseCode()
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}, (byte) 91) + billingResult.getDebugMessage());
        }

    }
}
