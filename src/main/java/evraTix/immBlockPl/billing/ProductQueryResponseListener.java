/*
 * Receives the product details requested by a ProductListQuery and reports them to that query's
 * one listener. A reply counts as successful only when the code is OK and the details list is
 * non-null; it then logs the debug message, the count and each product id, and forwards the list
 * with the query's productType. Any other reply is reported as a QUERY_PRODUCTS failure carrying
 * the productType, with a debug-gated log line.
 */
package evraTix.immBlockPl.billing;

import crypto.StringDecoder;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsResult;

import java.util.List;

import evraTix.immBlockPl.crypto.Logger;

class ProductQueryResponseListener implements ProductDetailsResponseListener {
	final ProductListQuery parentQuery;

    ProductQueryResponseListener(ProductListQuery parentQuery) {
        this.parentQuery = parentQuery;
    }

    @Override
    public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull QueryProductDetailsResult productDetailsQueryResult) {
        List<ProductDetails> productDetailsVector = productDetailsQueryResult.getProductDetailsList();
        // An OK code with a null list still takes the failure branch.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && productDetailsVector != null) {
            Logger.logError(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 57), StringDecoder.decodeKeyFirst((byte) 57, new byte[]{}, new byte[]{}) + billingResult.getDebugMessage());
            Logger.logError(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 57), StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 57, new byte[]{}) + productDetailsVector.size());
            for (ProductDetails product : productDetailsVector) {
                // One log line per returned product, so three products give three lines after the
                // count line.
                Logger.logWarn(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 57), StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 57, new byte[]{}) + product.getProductId());
            }

            // The flag is true because only the listener that asked for these products is
            // addressed.
            parentQuery.listener.onProductDetails(parentQuery.productType, productDetailsVector, true);
        } else {

            // The productType is passed so the listener can tell which list failed.
            parentQuery.listener.onActionFailed(BillingAction.QUERY_PRODUCTS, billingResult, true, parentQuery.productType);

            if (BillingManager.debugEnabled) {
                BillingManager.logIssue(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 57) + billingResult.getResponseCode() + StringDecoder.decodeKeyFirst((byte) 57, new byte[]{}, new byte[]{}) + billingResult.getDebugMessage());
            }
        }
    }
}
