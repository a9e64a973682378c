/*
 * Handles the owned-purchase query result. On success it marks subscription purchases pending and
 * processes them through opConcrete. It then always flags purchases as restored and logs the
 * state.
 */
package evraTix.immBlockPl.billing2;

import crypto.StringDecoder;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

class QueryListener implements PurchasesResponseListener {
    @Override
    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult,
                                 @NonNull List<Purchase> list) {
        // A failed query or null list skips processing but still reaches the restored flag below.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            opConcrete.logWithTimestamp(StringDecoder.decodeBySecond(new byte[]{}, (byte) -60, new byte[]{}) + list.size());

            for (final Purchase p : list) {
                opConcrete.logWithTimestamp(StringDecoder.decodeBySecond(new byte[]{}, (byte) -60, new byte[]{}) + p.toString());
                // Only the first product of each purchase is matched against subscriptionIds;
                // purchases without products are skipped.
                if (p.getProducts().size() > 0 && opConcrete.subscriptionIds.contains(p.getProducts().get(0))) {
                    opConcrete.logWithTimestamp(StringDecoder.decodeByFirst((byte) -60, new byte[]{}, new byte[]{}) + p.getProducts().get(0));
                    // The id is added before processing, so pendingProducts already holds it when
                    // processSubscriptionPurchase runs.
                    opConcrete.pendingProducts.add(p.getProducts().get(0));
                    opConcrete.processSubscriptionPurchase(p);
                }
            }
        }

        // Set whether or not the query succeeded, so it marks that an answer came, not that any
        // purchase was found.
        opConcrete.purchasesRestored = true;
        opConcrete.logPurchaseState();
    }
}
