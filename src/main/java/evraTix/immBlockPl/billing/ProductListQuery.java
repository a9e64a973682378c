/*
 * Builds a product-details query from the static SKU lists in BillingManager, choosing the list by
 * productType, and sends it asynchronously. The reply goes to a ProductQueryResponseListener that
 * is given this object, so it can read listener and productType when reporting back. Only the
 * single listener passed in is notified, not the observers list.
 */
package evraTix.immBlockPl.billing;

import crypto.StringDecoder;

import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;
import java.util.List;

class ProductListQuery implements Runnable {
	final BillingManager billingManager;

    final String productType;
    final BillingObserver listener;

    ProductListQuery(BillingManager billingManager, BillingObserver listener, String productType) {
        this.billingManager = billingManager;
        this.listener = listener;
        this.productType = productType;
    }

    @Override
    public void run() {
        List<QueryProductDetailsParams.Product> productList ;

            // Without a client nothing is queried; the listener is told the QUERY_PRODUCTS step
            // finished, with its flag true.
            if (BillingManager.billingClient == null) {
                listener.onSetupFinished(BillingAction.QUERY_PRODUCTS, true);
                return;
            }

            productList = new ArrayList<>();
            if (productType.equals(StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 37, new byte[]{}))) {
                // Each in-app SKU becomes one product entry tagged with the same decoded type
                // string.
                for (String p : BillingManager.inAppSkus) {
                    productList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(p).setProductType(StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 37, new byte[]{})).build());
                }
            } else if (productType.equals(StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 37, new byte[]{}))) {
                for (String p : BillingManager.subscriptionSkus) {
                    productList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(p).setProductType(StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 37, new byte[]{})).build());
                }
            }

            // When no SKU was added, for example when the chosen list is empty or productType
            // matches neither branch, no query is sent and the listener hears nothing.
            if (!productList.isEmpty()) {
                QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(productList).build();
                // Passing this lets the response listener reach listener and productType without
                // copying them.
                BillingManager.billingClient.queryProductDetailsAsync(params, new ProductQueryResponseListener(this));
            }
    }
}
