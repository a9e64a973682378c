/*
 * Handles a purchase query result in two passes: the whole list first goes to
 * BillingManager.handlePurchases, then purchases are passed one by one to processPurchase.
 * productIds and productExtras are parallel lists, so a purchase whose first product sits at index
 * i in productIds gets the extra at index i.
 */
package evraTix.immBlockPl.billing;

import crypto.StringDecoder;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

class PurchaseQueryHandler implements PurchasesResponseListener {
    final BillingManager billingManager;
    final Activity activity;
    final List productIds, productExtras;

    PurchaseQueryHandler(BillingManager billingManager, Activity activity, List productIds, List productExtras) {
        this.billingManager = billingManager;
        this.activity = activity;
        this.productIds = productIds;
        this.productExtras = productExtras;
    }

    @Override
    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
        billingManager.handlePurchases(billingManager.getClient(activity),
                StringDecoder.decode(new byte[]{}, (byte) 37,
                new byte[]{}), list);

        // The null check comes after handlePurchases, so that call receives the list even when it
        // is null.
        if (list == null)
            return;

        for (Purchase p : list) {
            if (p.getProducts().size() > 0) {
                // Only the first product is matched; with productIds [a, b] and extras [x], b gets
                // index 1, past the extras, and so a null extra.
                int index = productIds.indexOf(p.getProducts().get(0));
                // Purchases for products not in productIds are skipped.
                if (index == -1)
                    continue;
                if (productExtras == null || index >= productExtras.size()) {
                    billingManager.processPurchase(activity, p, null);
                } else {
                    billingManager.processPurchase(activity, p, (String) productExtras.get(index));
                }
            } else {
                // A purchase with no products is processed without an extra and is not filtered by
                // productIds.
                billingManager.processPurchase(activity, p, null);
            }
        }
    }
}
