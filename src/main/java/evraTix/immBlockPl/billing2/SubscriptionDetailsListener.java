/*
 * Billing observer that reports each outcome into static state on opConcrete: it sets
 * subscriptionDetailsLoaded, may store the last BillingResult, and counts down setupLatch. Every
 * callback path counts the latch down exactly once, so a thread waiting on it resumes whether
 * setup finished, details arrived or an action failed. Product details are forwarded one at a time
 * through opConcrete.postProductDetails.
 */
package evraTix.immBlockPl.billing2;

import crypto.StringDecoder;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;

import java.util.List;

import evraTix.immBlockPl.billing.BillingAction;
import evraTix.immBlockPl.billing.BillingObserver;
import evraTix.immBlockPl.crypto.Logger;

class SubscriptionDetailsListener extends BillingObserver {

    @Override
    public void onSetupFinished(@NonNull BillingAction action, boolean success) {
        opConcrete.logWithTimestamp(StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) -60, new byte[]{}) + action.name());
        opConcrete.subscriptionDetailsLoaded = false;
        opConcrete.setupLatch.countDown();
    }

    @Override
    public void onProductDetails(@NonNull String productType, @NonNull List<ProductDetails> details, boolean success) {
        // A null list counts the latch down without touching subscriptionDetailsLoaded, so the
        // flag keeps whatever value it had before.
        if (details == null) {
            opConcrete.logWithTimestamp(StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) -60, new byte[]{}));
            opConcrete.setupLatch.countDown();
            return;
        }
        // info places the product type between two decoded fragments and is used only for the log
        // line below.
        StringBuffer info = new StringBuffer();

        opConcrete.logWithTimestamp(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) -60) + details.size());
        opConcrete.logWithTimestamp(StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) -60, new byte[]{}) + details.toString());

        info.append(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) -60))
                .append(productType)
                .append(StringDecoder.decodeKeyFirst((byte) -60, new byte[]{}, new byte[]{}));
        for (int i = 0; i < details.size(); i++) {
            opConcrete.postProductDetails(details.get(i));
        }

        opConcrete.logWithTimestamp(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) -60) + info.toString());
        // The flag is set only after every product has been posted, and the latch then releases
        // any waiter.
        opConcrete.subscriptionDetailsLoaded = true;
        opConcrete.setupLatch.countDown();
    }



    @Override
    public void onActionFailed(@NonNull BillingAction action, BillingResult billingResult, boolean success, String productType) {
        opConcrete.subscriptionDetailsLoaded = false;
        Logger.logVerbose(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) -60), StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) -60) + productType);
        // Stored before the countdown, so the result is already in place when the waiting thread
        // resumes.
        opConcrete.lastBillingResult = billingResult;
        opConcrete.setupLatch.countDown();
    }

}
