/*
 * Receives the result of an asynchronous product-details query and passes it to every observer in
 * BillingManager.observers. On an OK response with a non-null list, it logs the count and each
 * product ID, then hands the whole list to each observer. Otherwise it reports a QUERY_DETAILS
 * failure to each observer and logs the response code only when debugEnabled is set. Each observer
 * also gets a flag that is true when its sku equals listenerKey, so a broadcast result can be
 * picked up by the caller that started the query.
 */
package evraTix.immBlockPl.billing;

import crypto.StringDecoder;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsResult;

import java.util.List;

import evraTix.immBlockPl.crypto.Logger;

class ProductDetailsListener implements ProductDetailsResponseListener {
    /**
     * Returned to observers as the request identifier; ProductQueryTask fills it with the product
     * type it queried.
     */
    private String requestKey;

    private String listenerKey;

    public ProductDetailsListener(String requestKey, String listenerKey) {
        this.requestKey = requestKey;
        this.listenerKey = listenerKey;
    }

    @Override
    public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull QueryProductDetailsResult qpdr) {

        List<ProductDetails> list = qpdr.getProductDetailsList();
        // A null list counts as a failure even when the response code is OK.
        if (billingResult.getResponseCode() == BillingResponseCode.OK && list != null) {
            Logger.logError(StringDecoder.decode(new byte[]{}, (byte) 121, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 121) + billingResult.getDebugMessage());
            Logger.logError(StringDecoder.decode(new byte[]{}, (byte) 121, new byte[]{}), StringDecoder.decode((byte) 121, new byte[]{}, new byte[]{}) + list.size());
            for (ProductDetails pd : list) {
                Logger.logError(StringDecoder.decode(new byte[]{}, (byte) 121, new byte[]{}), StringDecoder.decode((byte) 121, new byte[]{}, new byte[]{}) + pd.getProductId());
            }


            // Every observer gets the same full list; only the boolean tells them apart.
            for (BillingObserver observer : BillingManager.observers) {
                observer.onProductDetails(requestKey, list, observer.sku.equals(listenerKey));
            }
        } else {
            for (BillingObserver observer : BillingManager.observers) {
                observer.onActionFailed(BillingAction.QUERY_DETAILS, billingResult, observer.sku.equals(listenerKey), requestKey);
            }
            if (BillingManager.debugEnabled) {
                BillingManager.log(StringDecoder.decode((byte) 121, new byte[]{}, new byte[]{}) + billingResult.getResponseCode() + StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 121) + billingResult.getDebugMessage());
            }
        }
    }
}
