/*
 * Base class of no-op callbacks that the billing handlers call on each registered observer;
 * subclasses override only the events they need. The handlers compare sku with the product in an
 * event to set that call's flag.
 */
package evraTix.immBlockPl.billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import java.util.List;

public class BillingObserver {
    public String sku = null;

    public void onSetupFinished(@NonNull BillingAction billingAction, boolean success) {
    }

    public void onProductDetails(@NonNull String tag, @NonNull List<ProductDetails> productDetails, boolean success) {
    }

    public void onPurchaseAcknowledged(Purchase purchase, boolean success) {
    }

    /**
     * Returning false by default means a purchase is not consumed unless a subclass opts in.
     */
    public boolean canConsume(@NonNull String tag, @NonNull Purchase purchase, boolean success){
        return false;
    }

    public void onPurchaseConsumed(Purchase purchase, @NonNull String tag,boolean success) {
    }

    public void onConnectionChanged(boolean isConnected) {
    }

    public void onBillingReset() {
    }

    public void onPurchasesUpdated(@NonNull List<Purchase> purchases) {
    }

    /**
     * Returning true by default accepts every purchase unless a subclass overrides it.
     */
    public boolean isPurchaseValid(@NonNull Purchase purchase, boolean success) {
        return true;
    }

    public void onActionFailed(@NonNull BillingAction action, BillingResult result, boolean success, String productTag) {
    }
    public void onPurchaseStarted(Purchase purchase) {
    }
}
