/*
 * Receives details for one requested product and launches the purchase flow for the first entry in
 * the returned list. For the decoded subscription-type string it uses the first subscription
 * offer's token, otherwise the one-time offer's token. A null or empty list returns silently. Any
 * exception thrown while building or launching is logged, and every observer then gets
 * onSetupFinished for LAUNCH_PURCHASE with a flag true only for the observer whose sku equals
 * productId.
 */
package evraTix.immBlockPl.billing;

import crypto.StringDecoder;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.google.common.collect.ImmutableList;

import java.util.List;

import evraTix.immBlockPl.crypto.Logger;

class PurchaseFlowListener implements ProductDetailsResponseListener {
	final Activity activity;

    final String productId;

    final String productType;
    final BillingManager billingManager;

    PurchaseFlowListener(BillingManager billingManager, String productType, Activity activity, String productId) {
        this.billingManager = billingManager;
        this.productType = productType;
        this.activity = activity;
        this.productId = productId;
    }

    @Override
    public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull QueryProductDetailsResult productDetailsQueryResult) {
        try {
            List<ProductDetails> productDetailsVector = productDetailsQueryResult.getProductDetailsList();
            // Returning here notifies nobody, unlike the exception path below.
            if (productDetailsVector == null || productDetailsVector.isEmpty()) {
                return;
            }

            ImmutableList productDetailsParamsList;
            // With the constant on the left, a null productType falls to the one-time branch
            // instead of throwing.
            if (StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 37, new byte[]{}).equals(productType)) {
                // Missing subscription offers, or an empty offer list, throw here and are handled
                // by the catch below.
                productDetailsParamsList = ImmutableList.of(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetailsVector.get(0)).setOfferToken(productDetailsVector.get(0).getSubscriptionOfferDetails().get(0).getOfferToken()).build());
            } else {
                productDetailsParamsList = ImmutableList.of(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetailsVector.get(0)).setOfferToken(productDetailsVector.get(0).getOneTimePurchaseOfferDetails().getOfferToken()).build());
            }

            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList).setIsOfferPersonalized(true).build();

            // The BillingResult returned by launchBillingFlow is not inspected here, and a null
            // client throws into the catch.
            BillingManager.billingClient.launchBillingFlow(activity, billingFlowParams);

        } catch (Exception e) {
            Logger.logError(StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 37, new byte[]{}), e.getMessage());
            for (BillingObserver observer : BillingManager.observers) {
                observer.onSetupFinished(BillingAction.LAUNCH_PURCHASE, observer.sku.equals(productId));
            }
        }
    }
}
