/*
 * Runs one purchase attempt for a product id against the shared opConcrete state. It stops early
 * when there is no host activity, no connected billing helper, or a start has already been
 * requested, and it posts a detail error in the last two cases. Ids in consumedProductIds launch a
 * consumable purchase at once. Ids in inAppIds first request a payload and store it as
 * pendingPayload, then query existing purchases to choose between a replacement and a fresh
 * purchase. An id in neither list does nothing.
 */
package evraTix.immBlockPl.billing2;

import crypto.StringDecoder;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

import evraTix.immBlockPl.billing.BillingCallback;
import evraTix.immBlockPl.crypto.Logger;

/**
 * Starts the purchase flow for a product id.
 */
class PurchaseTask implements Runnable {
    final String productId;

    PurchaseTask(String productId) {
        this.productId = productId;
    }

    @Override
    public void run() {
        // Unlike the checks below, this case only logs and posts no error.
        if(opConcrete.hostActivity == null) {
            Logger.logVerbose(StringDecoder.decodeByFirst((byte) -61, new byte[]{}, new byte[]{}),
                StringDecoder.decodeBySecond(new byte[]{}, (byte) -61, new byte[]{}));
            return;
        }
        
        if(opConcrete.billingHelper == null || !opConcrete.connected) {
            opConcrete.postDetailError(-1, StringDecoder.decodeBySecond(new byte[]{}, (byte) -61, new byte[]{}));
            return;
        }
        
        // startRequested is only read here. When it is set, the attempt is refused with code -2,
        // while a missing or disconnected helper above gives -1.
        if(opConcrete.startRequested) {
            opConcrete.postDetailError(-2, StringDecoder.decodeByThird(new byte[]{}, new byte[]{}, (byte) -61));
            return;
        }
        
        if (opConcrete.billingHelper != null) {
            try {
                // consumedProductIds is checked first, so an id present in both lists takes the
                // consumable path.
                if (opConcrete.consumedProductIds.contains(productId)) {
                    opConcrete.billingHelper.launchConsumablePurchase(opConcrete.hostActivity, productId);
                } else if (opConcrete.inAppIds.contains(productId)) {
                    opConcrete.billingHelper.requestPayload(opConcrete.developerPayload, new BillingCallback() {
                        @Override
                        public void onSuccess(String payload) {
                            String longPayload = payload;
                            opConcrete.pendingPayload = longPayload;
                            Logger.logError(StringDecoder.decodeByFirst((byte) 111, new byte[]{}, new byte[]{}),
                                    StringDecoder.decodeByThird(new byte[]{}, new byte[]{}, (byte) 111) + opConcrete.pendingPayload);

                            // A false return means the query was not started, so a plain purchase
                            // is launched directly. When it returns true, the listener below makes
                            // the choice later.
                            if (!opConcrete.billingHelper.queryPurchases(opConcrete.hostActivity, new PurchasesResponseListener() {
                                @Override
                                public void onQueryPurchasesResponse(@NonNull BillingResult billingResponse, @NonNull List<Purchase> purchases) {
                                    // The launch is posted onto the activity's UI thread rather
                                    // than run in the listener's own thread.
                                    opConcrete.hostActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Only the first existing purchase is used as the one
                                            // to replace. For example, with two active purchases,
                                            // purchases.get(0) is passed and the second is
                                            // ignored.
                                            if (purchases != null && purchases.size() > 0) {
                                                opConcrete.billingHelper.launchReplacementPurchase(opConcrete.hostActivity, purchases.get(0), PurchaseTask.this.productId);
                                            } else {
                                                opConcrete.billingHelper.launchPurchase(opConcrete.hostActivity, PurchaseTask.this.productId);
                                            }
                                        }
                                    });
                                }
                            })) {
                                opConcrete.billingHelper.launchPurchase(opConcrete.hostActivity, PurchaseTask.this.productId);
                            }
                        }

                        @Override
                        public void onError(String errorMsg) {
                            Logger.logVerbose(StringDecoder.decodeByFirst((byte) 111, new byte[]{}, new byte[]{}),
                                    StringDecoder.decodeByThird(new byte[]{}, new byte[]{}, (byte) 111) + errorMsg);
                            // The error text received is only logged. The posted error carries
                            // code -2 and a fixed message.
                            opConcrete.postDetailError(-2, StringDecoder.decodeByFirst((byte) 111, new byte[]{}, new byte[]{}));
                        }
                    });
                }
            } catch (Exception e) {
                opConcrete.postDetailError(-1, e.getMessage());
                Logger.logError(StringDecoder.decodeByFirst((byte) -61, new byte[]{}, new byte[]{}), e.getMessage());
            }
        }
    }
}
