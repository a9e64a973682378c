/*
 * Builds and sends a product-details query for one product type. If no billing client exists yet,
 * it reports QUERY_DETAILS to every observer through onSetupFinished and stops. Otherwise it turns
 * the matching SKU list from BillingManager into query products. It then hands a
 * ProductDetailsListener, keyed by productType and listenerKey, to queryProductDetailsAsync.
 */
package evraTix.immBlockPl.billing;

import crypto.StringDecoder;

import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;
import java.util.List;

import evraTix.immBlockPl.crypto.Logger;

class ProductQueryTask implements Runnable {

    /**
     * Compared with each observer's sku to flag the observer that started this query.
     */
    final String listenerKey;
    final String productType;
    final BillingManager manager;

    ProductQueryTask(BillingManager manager, String listenerKey, String productType) {
        this.manager = manager;
        this.listenerKey = listenerKey;
        this.productType = productType;
    }

    @Override
    public void run() {

        // Querying needs a client created earlier; without one, observers get a setup callback
        // instead of details.
        if (BillingManager.billingClient == null) {
            for (BillingObserver observer : BillingManager.observers) {
                observer.onSetupFinished(BillingAction.QUERY_DETAILS, observer.sku.equals(listenerKey));
            }
            return;
        }

        List<QueryProductDetailsParams.Product> skus = new ArrayList<>();

        // Only a productType equal to one of the decoded strings picks a SKU list; any other value
        // leaves skus empty.
        if (productType.equals(StringDecoder.decode(new byte[]{}, (byte) 37, new byte[]{}))) {
            for (String sk : BillingManager.inAppSkus) {
                Logger.logWarn(StringDecoder.decode(new byte[]{}, (byte) 37, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 37) + sk);
                skus.add(QueryProductDetailsParams.Product.newBuilder().setProductId(sk).setProductType(StringDecoder.decode(new byte[]{}, (byte) 37, new byte[]{})).build());
            }

        } else if (productType.equals(StringDecoder.decode(new byte[]{}, (byte) 37, new byte[]{}))) {
            for (String sk : BillingManager.subscriptionSkus) {
                Logger.logWarn(StringDecoder.decode(new byte[]{}, (byte) 37, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 37) + sk);
                skus.add(QueryProductDetailsParams.Product.newBuilder().setProductId(sk).setProductType(StringDecoder.decode(new byte[]{}, (byte) 37, new byte[]{})).build());
            }
        }

        // With an empty product list no query is sent, so no listener fires and observers receive
        // nothing.
        if (!skus.isEmpty()) {
            QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(skus).build();
            BillingManager.billingClient.queryProductDetailsAsync(queryProductDetailsParams, new ProductDetailsListener(productType, listenerKey));
        }
    }
}
