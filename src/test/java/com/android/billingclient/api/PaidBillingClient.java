/*
 * Always reports itself ready. Each purchase query is answered with the list stored under the
 * query's product type, or an empty list when the map has no entry for that type. The answer is
 * posted to the main looper, so a test sees it only after idling that looper.
 */
package com.android.billingclient.api;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Test-only billing service that owns the purchases a test gives it, by product type. */
public class PaidBillingClient extends BillingClient {
    private final Map<String, List<Purchase>> owned;

    public PaidBillingClient(Map<String, List<Purchase>> owned) {
        super(null);
        this.owned = owned;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        List<Purchase> list = owned.getOrDefault(params.productType, Collections.emptyList());
        new Handler(Looper.getMainLooper()).post(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), list));
    }
}
