/*
 * Listens for the BillingClient connection to finish or drop and fans the outcome out to the
 * static BillingManager.observers list. On an OK setup it loads in-app and subscription products
 * for productId, then queries existing purchases and hands them to handlePurchases. On failure it
 * logs the response code and debug message and reports a SETUP failure. Each observer gets a flag
 * that is true only when its own sku equals productId.
 */
package evraTix.immBlockPl.billing;

import crypto.StringDecoder;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

import evraTix.immBlockPl.crypto.Logger;

class BillingSetupListener implements BillingClientStateListener {
	final String productId;
    final BillingManager manager;

    BillingSetupListener(BillingManager manager, String productId) {
        this.manager = manager;
        this.productId = productId;
    }

    @Override
    public void onBillingServiceDisconnected() {
        for (BillingObserver observer : BillingManager.observers) {
            observer.onBillingReset();
        }
        BillingManager.logIssue(StringDecoder.decodeKeyFirst((byte) 37, new byte[]{}, new byte[]{}));
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        Logger.logVerbose(StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 37, new byte[]{}), StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 37));

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            for (BillingObserver observer : BillingManager.observers) {
                // For example, an observer with sku "a" gets true when productId is "a" and false
                // for "b".
                observer.onConnectionChanged(observer.sku.equals(productId));
            }

            manager.loadInAppProducts(productId);

            manager.loadSubscriptionProducts(productId);

            // The purchases query is issued after both product loads are requested.
            manager.queryPurchases(productId, new PurchasesResponseListener() {
                @Override
                public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchases) {
                    // The response code of this query is not checked, so purchases are forwarded
                    // to handlePurchases with a decoded label even on failure.
                    manager.handlePurchases(productId, StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 13, new byte[]{}), purchases);
                }
            });

        } else {
            BillingManager.logIssue(StringDecoder.decodeKeyFirst((byte) 37, new byte[]{}, new byte[]{}) + billingResult.getResponseCode());
            BillingManager.logIssue(StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 37, new byte[]{}) + billingResult.getDebugMessage());
            for (BillingObserver observer : BillingManager.observers) {
                // No product type applies to a setup failure, so the last argument is null.
                observer.onActionFailed(BillingAction.SETUP, billingResult, observer.sku.equals(productId), null);
            }
        }
    }
}
