/*
 * Listens for product details, then starts a billing flow for a subscription from the given
 * activity. If the first returned product matches the first product of oldPurchase, it launches a
 * plain purchase of that product. Otherwise it launches a replacement flow that carries
 * oldPurchase's token and replacement mode 1. Both flows use the first subscription offer's token
 * and mark the offer as personalized. Any exception is logged and reported to every observer
 * through onSetupFinished for PURCHASE.
 */
package evraTix.immBlockPl.billing;

import crypto.StringDecoder;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.google.common.collect.ImmutableList;

import java.util.List;

import evraTix.immBlockPl.crypto.Logger;

class SubscriptionLauncher implements ProductDetailsResponseListener {

    final Activity activity;
    /**
     * The subscription the flow starts from; its first product decides which flow launches.
     */
    final Purchase oldPurchase;
    final String listenerKey;
    final BillingManager manager;

    SubscriptionLauncher(BillingManager manager, Purchase oldPurchase, Activity activity, String listenerKey) {
        this.manager = manager;
        this.oldPurchase = oldPurchase;
        this.activity = activity;
        this.listenerKey = listenerKey;
    }

    @Override
    public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull QueryProductDetailsResult qpdr) {

        try {
            List<ProductDetails> ProductDetailsList = qpdr.getProductDetailsList();

            // A null or empty list launches nothing and notifies no observer.
            if (ProductDetailsList != null && !ProductDetailsList.isEmpty()) {

                // Only the first product of each side is compared; a purchase with no products
                // always takes the replacement path.
                if (oldPurchase.getProducts().size() > 0 && ProductDetailsList.get(0).getProductId().equals(oldPurchase.getProducts().get(0))) {
                    // Only the first offer of the first product is used; any failure while reading
                    // it is caught below.
                    ImmutableList productDetailsParamsList = ImmutableList.of(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(ProductDetailsList.get(0)).setOfferToken(ProductDetailsList.get(0).getSubscriptionOfferDetails().get(0).getOfferToken()).build());

                    BillingFlowParams billingParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList).setIsOfferPersonalized(true).build();
                    BillingManager.billingClient.launchBillingFlow(activity, billingParams);
                } else {

                    // The old purchase token ties this flow to the subscription being replaced.
                    BillingFlowParams bFP = BillingFlowParams.newBuilder().setSubscriptionUpdateParams(
                                    BillingFlowParams.SubscriptionUpdateParams.newBuilder().setOldPurchaseToken(oldPurchase.getPurchaseToken())
                                            .setSubscriptionReplacementMode(1).build())
                            .setProductDetailsParamsList(ImmutableList.of(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(ProductDetailsList.get(0)).setOfferToken(ProductDetailsList.get(0).getSubscriptionOfferDetails().get(0).getOfferToken()).build()))
                            .setIsOfferPersonalized(true)
                            .build();

                    BillingManager.billingClient.launchBillingFlow(activity, bFP);
                }
            }

        } catch (Exception e) {
            // Exceptions end here, including a missing billing client or offer list. Observers get
            // a setup callback with the matching flag, not an onActionFailed call.
            Logger.logError(StringDecoder.decode(new byte[]{}, (byte) 37, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 37) + e.getMessage());
            for (BillingObserver observer : BillingManager.observers) {
                observer.onSetupFinished(BillingAction.PURCHASE, observer.sku.equals(listenerKey));
            }
        }

    }
}
