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

class ProductDetailsListener2 implements ProductDetailsResponseListener {
    final BillingListener flow;
    final String productType;
    final Purchase purchase;
    final String source;
    final String tag;
    final String extra;
    ProductDetailsListener2(BillingListener billingListener, String s, Purchase purchase1, String s1, String s2, String s3){
        flow=billingListener;
        productType=s;
        purchase=purchase1;
        source=s1;
        tag=s2;
        extra=s3;
    }
    @Override
    public void onProductDetailsResponse(@NonNull BillingResult result, @NonNull QueryProductDetailsResult result1) {
        List<ProductDetails> productDetailsList = result1.getProductDetailsList();
        if (productDetailsList!=null && productDetailsList.size()>0)
        {
            ProductDetails productDetails = productDetailsList.get(0);
            double amount;
            String code;
            if (StringDecoder.decodeStart((byte)10, new byte[]{}, new byte[]{}).equals(productType))
            {
                Logger.logWarn(StringDecoder.decodeMid(new byte[]{},(byte)10,new byte[]{}), StringDecoder.decodeStart((byte)10, new byte[]{}, new byte[]{})+productDetails.toString());
                ProductDetails.SubscriptionOfferDetails offerDetails3 = productDetails.getSubscriptionOfferDetails().get(0);
                ProductDetails.PricingPhase ph3 = offerDetails3.getPricingPhases().getPricingPhaseList().get(0);
                // Example: first price phase
                amount = ph3.getPriceAmountMicros()*1.0/ 1000000;
                code = ph3.getPriceCurrencyCode();
            }
            else
            {
                amount = productDetails.getOneTimePurchaseOfferDetails().getPriceAmountMicros()*1.0/ 1000000;
                code = productDetails.getOneTimePurchaseOfferDetails().getPriceCurrencyCode();
            }
            Logger.logVerbose(StringDecoder.decodeMid(new byte[]{},(byte)10,new byte[]{}), StringDecoder.decodeStart((byte)10, new byte[]{}, new byte[]{}) +amount+StringDecoder.decodeMid(new byte[]{},(byte)10,new byte[]{})+code);
            hardwareEff.importGuar(StringDecoder.decodeEnd(new byte[]{},new byte[]{},(byte)10), amount+"");
            hardwareEff.importGuar(StringDecoder.decodeMid(new byte[]{},(byte)10,new byte[]{}), purchase.getOrderId());
            hardwareEff.trackEvent(source, tag, extra, amount, code);
        }
    }
}
