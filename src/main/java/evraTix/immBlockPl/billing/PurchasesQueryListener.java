/*
 * Forwards the result of a purchases query to the static observers list: on an OK code with a
 * non-null list every observer receives the whole list; otherwise every observer is told a
 * QUERY_PURCHASES action failed.
 */
package evraTix.immBlockPl.billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

class PurchasesQueryListener implements PurchasesResponseListener {
	private String productId;

    final BillingManager billingManager;

    public PurchasesQueryListener(BillingManager billingManager, String productId) {
        this.billingManager = billingManager;
        this.productId = productId;
    }

    @Override
    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (BillingObserver observer : BillingManager.observers) {
                // The list is not filtered by productId, so each observer sees every purchase
                // returned.
                observer.onPurchasesUpdated(purchases);
            }
        } else {
            for (BillingObserver observer : BillingManager.observers) {
                // Here the flag is true only for the observer whose sku matches productId.
                observer.onActionFailed(BillingAction.QUERY_PURCHASES, billingResult, observer.sku.equals(productId), null);
            }
        }
    }
}
