/*
 * Restores purchases by passing a query result straight to BillingManager.handlePurchases, using
 * the client for the stored activity. Unlike the query handler, it does no per-product matching
 * and never calls processPurchase.
 */
package evraTix.immBlockPl.billing;

import crypto.StringDecoder;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

class PurchaseRestoreHandler implements PurchasesResponseListener {
    final BillingManager billingManager;
    final Activity activity;

    PurchaseRestoreHandler(BillingManager billingManager, Activity activity) {
        this.billingManager = billingManager;
        this.activity = activity;
    }

    @Override
    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
        billingManager.handlePurchases(billingManager.getClient(activity),
                StringDecoder.decode(new byte[]{}, (byte) 37,
                new byte[]{}), list);
    }
}
