/*
 * An observer whose callbacks record the in-app details state on opConcrete. Each of its three
 * callbacks counts setupLatch down once, so a waiter on the latch is released whether setup
 * finishes, details arrive, or an action fails. inAppDetailsLoaded ends true only on the path
 * where details were posted.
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

class InAppDetailsListener extends BillingObserver {

    @Override
    public void onSetupFinished(@NonNull BillingAction action, boolean success) {
        opConcrete.logWithTimestamp(StringDecoder.decodeKeyFirst((byte) -60, new byte[]{}, new byte[]{}) + action.name());
        // Setup alone does not load details, so the flag is reset before the latch is released.
        opConcrete.inAppDetailsLoaded = false;
        opConcrete.setupLatch.countDown();
    }

    @Override
    public void onProductDetails(@NonNull String productType, @NonNull List<ProductDetails> details, boolean success) {
        // With null details, the latch is still released and the flag is left as it was.
        if (details == null) {
            opConcrete.logWithTimestamp(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) -60));
            opConcrete.setupLatch.countDown();
            return;
        }
        StringBuffer info = new StringBuffer();
        opConcrete.logWithTimestamp(StringDecoder.decodeKeyFirst((byte) -60, new byte[]{}, new byte[]{}) + details.size());
        opConcrete.logWithTimestamp(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) -60) + details.toString());

        info.append(StringDecoder.decodeKeyFirst((byte) -60, new byte[]{}, new byte[]{}) + productType + StringDecoder.decodeKeyFirst((byte) -60, new byte[]{}, new byte[]{}));
        for (int i = 0; i < details.size(); i++) {
            // Each product's details are forwarded one by one, in list order.
            opConcrete.postProductDetails(details.get(i));
        }

        opConcrete.logWithTimestamp(StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) -60, new byte[]{}));
        // Set only after every detail has been posted, then the latch is released.
        opConcrete.inAppDetailsLoaded = true;
        opConcrete.setupLatch.countDown();
    }



    @Override
    public void onActionFailed(@NonNull BillingAction action, BillingResult billingResult, boolean success, String productType) {
        opConcrete.inAppDetailsLoaded = false;
        Logger.logVerbose(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) -60), StringDecoder.decodeKeyFirst((byte) -60, new byte[]{}, new byte[]{}) + productType);
        // Keeps the failing result on opConcrete for later reads before waking the latch waiter.
        opConcrete.lastBillingResult = billingResult;
        opConcrete.setupLatch.countDown();
    }

}
