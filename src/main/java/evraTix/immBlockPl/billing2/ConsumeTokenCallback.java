/*
 * Callback that consumes a purchase through BillingManager once a payload string arrives; failures
 * from either the callback or the consume call are reported via opConcrete.postDetailError with
 * code -1.
 */
package evraTix.immBlockPl.billing2;

import crypto.StringDecoder;

import com.android.billingclient.api.Purchase;

import java.io.IOException;

import evraTix.immBlockPl.billing.BillingCallback;
import evraTix.immBlockPl.billing.BillingManager;
import evraTix.immBlockPl.crypto.Logger;

class ConsumeTokenCallback implements BillingCallback {

    final BillingListener owner;
    final String sku;
    final Purchase purchase;
    final String developerPayload;

    ConsumeTokenCallback(BillingListener owner_, String sku_, Purchase purchase_, String developerPayload_) {
        owner = owner_;
        sku = sku_;
        purchase = purchase_;
        developerPayload = developerPayload_;
    }

    @Override
    public void onError(String message) {
        Logger.logVerbose(StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 10, new byte[]{}), StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 10) + message);
        opConcrete.postDetailError(-1, message);
    }

    @Override
    public void onSuccess(String message) {
        // The success message becomes opConcrete.pendingPayload, shared state that both the log
        // line and the consume request read.
        opConcrete.pendingPayload = message;
        Logger.logError(StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 10, new byte[]{}), StringDecoder.decodeKeyFirst((byte) 10, new byte[]{}, new byte[]{}) + opConcrete.pendingPayload);
        try {
            // Consumes with the owning listener's activity and this purchase's token; passing this
            // lets ConsumeCallback reach the same sku and purchase.
            BillingManager.consumePurchase(owner.activity, sku, purchase.getPurchaseToken(), opConcrete.pendingPayload, new ConsumeCallback(this));
        } catch (IOException e) {
            Logger.logError(StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 10, new byte[]{}), e.getMessage());
            opConcrete.postDetailError(-1, e.getMessage());
        }
    }

}
