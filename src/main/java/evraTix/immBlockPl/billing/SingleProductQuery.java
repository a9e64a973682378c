/*
 * Queries details for one product id and type, and passes the caller's listener straight to
 * queryProductDetailsAsync. The caller's listener therefore owns the whole response, for example a
 * PurchaseFlowListener that launches the purchase. When BillingManager has no client, it returns
 * without calling the listener, so the caller gets no reply at all.
 */
package evraTix.immBlockPl.billing;

import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;
import java.util.List;

class SingleProductQuery implements Runnable {
    final String productType;
    final BillingManager billingManager;
    final ProductDetailsResponseListener listener;
    final String productId;

    SingleProductQuery(BillingManager billingManager, String productId, String productType, ProductDetailsResponseListener listener) {
        this.billingManager = billingManager;
        this.productId = productId;
        this.productType = productType;
        this.listener = listener;
    }

    @Override
    public void run() {
        List<QueryProductDetailsParams.Product> productList ;

            if (BillingManager.billingClient == null) {
                return;
            }

            productList = new ArrayList<>();

            // The list always holds exactly this one entry, so the emptiness check below is always
            // passed.
            productList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(productType).build());

            if (!productList.isEmpty()) {
                QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(productList).build();
                // leaving the responsibility of onProductDetailsResponse to the caller.
                // This function will only get the productDetail and not purchase(productDetail).
                BillingManager.billingClient.queryProductDetailsAsync(params, listener);
            }
    }
}
