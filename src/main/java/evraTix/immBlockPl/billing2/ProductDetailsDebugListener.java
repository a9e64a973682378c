package evraTix.immBlockPl.billing2;

import crypto.StringDecoder;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;

import java.util.List;

import evraTix.immBlockPl.billing.BillingAction;
import evraTix.immBlockPl.billing.BillingObserver;
import evraTix.immBlockPl.crypto.Logger;

class ProductDetailsDebugListener extends BillingObserver {

    @Override
    public void onSetupFinished(@NonNull BillingAction action, boolean success) {
        opConcrete.logWithTimestamp(StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) -60, new byte[]{}) + action.name());
        opConcrete.queryInProgress = false;
        opConcrete.setupLatch.countDown();
    }

    @Override
    public void onProductDetails(@NonNull String orderId, @NonNull List<ProductDetails> details, boolean success) {
        if (details == null) {
            opConcrete.logWithTimestamp(StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) -60, new byte[]{}));
            opConcrete.setupLatch.countDown();
            return;
        }
        StringBuffer info = new StringBuffer();

        opConcrete.logWithTimestamp(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) -60) + details.size());
        opConcrete.logWithTimestamp(StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) -60, new byte[]{}) + details.toString());

        StringBuffer append = info.append(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) -60))
                .append(orderId)
                .append(StringDecoder.decodeKeyFirst((byte) -60, new byte[]{}, new byte[]{}));
        for (int i = 0; i < details.size(); i++) {
            opConcrete.postProductDetails(details.get(i));
        }

        opConcrete.logWithTimestamp(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) -60) + append.toString());
        opConcrete.queryInProgress = true;
        opConcrete.setupLatch.countDown();
    }



    @Override
    public void onActionFailed(@NonNull BillingAction action, BillingResult billingResult, boolean success, String orderId) {
        opConcrete.queryInProgress = false;
        Logger.logVerbose(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) -60), StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) -60) + orderId);
        opConcrete.lastBillingResult = billingResult;
        opConcrete.setupLatch.countDown();
    }

}
