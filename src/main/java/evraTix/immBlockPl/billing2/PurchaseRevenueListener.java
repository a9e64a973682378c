/*
 * Receives product details for a completed purchase, derives its price, and reports revenue
 * through hardwareEff. The first returned product is used. Subscriptions take the first pricing
 * phase of their first offer, and other products take the one-time offer. Amounts come from
 * micros, and the order id is reported along with the product id, original JSON and signature.
 */
package evraTix.immBlockPl.billing2;

import crypto.StringDecoder;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsResult;

import java.util.List;

import app.lorneMex.syntaxButtons.hardwareEff;
import evraTix.immBlockPl.crypto.Logger;

class PurchaseRevenueListener implements ProductDetailsResponseListener {
    final BillingListener owner;
    final String productType;
    final Purchase purchase;
    final String productId;
    final String originalJson;
    final String signature;
    PurchaseRevenueListener(BillingListener billingListener, String productType, Purchase purchase, String productId, String originalJson, String signature){
        owner=billingListener;
        this.productType=productType;
        this.purchase=purchase;
        this.productId=productId;
        this.originalJson=originalJson;
        this.signature=signature;
    }
    @Override
    public void onProductDetailsResponse(@NonNull BillingResult result, @NonNull QueryProductDetailsResult productDetailsResult) {
        // The result code is not checked; only a non-empty list leads to reporting.
        List<ProductDetails> productDetailsList = productDetailsResult.getProductDetailsList();
        if (productDetailsList!=null && productDetailsList.size()>0)
        {
            ProductDetails productDetails = productDetailsList.get(0);
            double amount;
            String code;
            // The subscription branch is taken when productType equals the decoded constant; any
            // other type is priced as a one-time purchase.
            if (StringDecoder.decodeStart((byte)10, new byte[]{}, new byte[]{}).equals(productType))
            {
                Logger.logWarn(StringDecoder.decodeMid(new byte[]{},(byte)10,new byte[]{}), StringDecoder.decodeStart((byte)10, new byte[]{}, new byte[]{})+productDetails.toString());
                // Uses the first offer and its first pricing phase; other offers and phases are
                // ignored.
                ProductDetails.SubscriptionOfferDetails offerDetails = productDetails.getSubscriptionOfferDetails().get(0);
                ProductDetails.PricingPhase phase = offerDetails.getPricingPhases().getPricingPhaseList().get(0);
                // Example: first price phase
                amount = phase.getPriceAmountMicros()*1.0/ 1000000;
                code = phase.getPriceCurrencyCode();
            }
            else
            {
                // The same micros conversion, applied to the one-time offer's price.
                amount = productDetails.getOneTimePurchaseOfferDetails().getPriceAmountMicros()*1.0/ 1000000;
                code = productDetails.getOneTimePurchaseOfferDetails().getPriceCurrencyCode();
            }
            Logger.logVerbose(StringDecoder.decodeMid(new byte[]{},(byte)10,new byte[]{}), StringDecoder.decodeStart((byte)10, new byte[]{}, new byte[]{}) +amount+StringDecoder.decodeMid(new byte[]{},(byte)10,new byte[]{})+code);
            // The amount is sent as its decimal string, for example 4.99 becomes "4.99".
            hardwareEff.importGuar(StringDecoder.decodeEnd(new byte[]{},new byte[]{},(byte)10), amount+"");
            hardwareEff.importGuar(StringDecoder.decodeMid(new byte[]{},(byte)10,new byte[]{}), purchase.getOrderId());
            // Called last, after the amount and order id have already been reported.
            hardwareEff.trackEvent(productId, originalJson, signature, amount, code);
        }
    }
}
