/*
 * Handles purchase updates pushed by the billing client. On an OK result with a list, each
 * purchase is checked once per registered observer. Tokens already marked in the persisted state
 * map are skipped. A purchased item is consumed or acknowledged for the observer whose sku equals
 * listenerKey, depending on its product type and that observer's validity check. A pending
 * purchase has its token recorded in the map. Any other result is reported to every observer as a
 * failed PURCHASE with no request key.
 */
package evraTix.immBlockPl.billing;

import crypto.StringDecoder;

import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.Purchase.PurchaseState;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;
import java.util.Map;

import evraTix.immBlockPl.crypto.Logger;

class PurchaseUpdateHandler implements PurchasesUpdatedListener {
    final BillingManager billingManager;

    /**
     * Identifies the observer that started the purchase; this class reads it but never assigns it.
     */
    public String listenerKey;

    PurchaseUpdateHandler(BillingManager billingManager) {
        this.billingManager = billingManager;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> list) {
        BillingManager.log(StringDecoder.decode((byte) 229, new byte[]{}, new byte[]{}) + billingResult.getResponseCode() + billingResult.getDebugMessage());

        // An OK code with a null list goes to the failure branch.
        if (billingResult.getResponseCode() == BillingResponseCode.OK && list != null) {

            for (Purchase purchase : list) {

                for (BillingObserver purchaseListener : BillingManager.observers) {

                    // Skip purchases whose token was already recorded in the state map
                    Map<String, String> TokenState = BillingManager.getStateMap();
                    if (StringDecoder.decode(new byte[]{}, (byte) 229, new byte[]{}).equals(TokenState.get(purchase.getPurchaseToken()))) {
                        BillingManager.log(StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 229) + purchase.getSkus().toString());
                        continue;
                    }

                    boolean isOk = purchaseListener.sku.equals(listenerKey);
                    // The validity check runs for every observer that reaches this point, matching
                    // or not; its result only decides between consume and acknowledge below.
                    boolean validPur = purchaseListener.isPurchaseValid(purchase, isOk);

                    if (isOk && purchase.getPurchaseState() == PurchaseState.PURCHASED && purchase.getSkus().size() > 0) {

                        // The product type comes from the first product of the purchase only.
                        String productType = billingManager.getProductType(purchase.getProducts().get(0));

                        BillingManager.log(StringDecoder.decode((byte) 229, new byte[]{}, new byte[]{}) + purchase.getProducts().toString() + StringDecoder.decode((byte) 229, new byte[]{}, new byte[]{}) + productType);

                        // With skipPurchases set, purchased items are logged but neither consumed
                        // nor acknowledged.
                        if (BillingManager.skipPurchases) {
                            continue;
                        }

                        // For this type, a valid purchase is consumed. An invalid one is only
                        // acknowledged, and only when autoAcknowledge is on and it is not yet
                        // acknowledged.
                        if (StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 229).equals(productType)) {
                            if (validPur) {
                                BillingManager.log(StringDecoder.decode((byte) 229, new byte[]{}, new byte[]{}));
                                billingManager.consume(listenerKey, purchase);
                            } else {
                                if (BillingManager.autoAcknowledge && !purchase.isAcknowledged()) {
                                    BillingManager.log(StringDecoder.decode(new byte[]{}, (byte) 229, new byte[]{}) + productType);
                                    billingManager.acknowledge(listenerKey, purchase);
                                }
                            }
                        } else if (StringDecoder.decode(new byte[]{}, (byte) 229, new byte[]{}).equals(productType)) {
                            if (BillingManager.autoAcknowledge && !purchase.isAcknowledged()) {
                                BillingManager.log(StringDecoder.decode(new byte[]{}, (byte) 229, new byte[]{}) + productType);
                                billingManager.acknowledge(listenerKey, purchase);
                            }
                        }

                    } else if (purchase.getPurchaseState() == PurchaseState.PENDING) {

                        TokenState = BillingManager.getStateMap();
                        TokenState.put(purchase.getPurchaseToken(), StringDecoder.decode(new byte[]{}, (byte) 229, new byte[]{}));
                        BillingManager.saveStateMap(TokenState);

                        Logger.logError(StringDecoder.decode(new byte[]{}, (byte) 229, new byte[]{}), StringDecoder.decode(new byte[]{}, (byte) 229, new byte[]{}) + purchase.getSkus().toString());
                        BillingManager.log(StringDecoder.decode((byte) 229, new byte[]{}, new byte[]{}) + purchase.getSkus().toString());
                    }
                }
            }
        } else {
            // The code and message are logged only in debug mode, but every observer is always
            // notified.
            if (BillingManager.debugEnabled) {
                BillingManager.log(StringDecoder.decode(new byte[]{}, (byte) 229, new byte[]{}) + billingResult.getResponseCode() + StringDecoder.decode(new byte[]{}, (byte) 229, new byte[]{}) + billingResult.getDebugMessage());
            }

            for (BillingObserver observer : BillingManager.observers) {
                observer.onActionFailed(BillingAction.PURCHASE, billingResult, observer.sku.equals(listenerKey), null);
            }
        }
    }
}
