/*
 * A runnable that reports one purchase result. It normalises missing fields, logs each field, and
 * passes product, order and payload to opConcrete.equaImplicitDefault between two verbose log
 * lines.
 */
package evraTix.immBlockPl.billing2;

import crypto.StringDecoder;

import android.text.TextUtils;

import evraTix.immBlockPl.crypto.Logger;

class PurchaseResultTask implements Runnable {
    final String productId;
    final String orderId;
    final String developerPayload;

    PurchaseResultTask(String productId, String orderId, String developerPayload) {
        this.productId = productId;
        this.orderId = orderId;
        this.developerPayload = developerPayload;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Serves as the shared empty default for every field, so no null reaches opConcrete.
        String payload = "";
        // TextUtils.isEmpty treats null and empty alike, so either case yields the default.
        String product = TextUtils.isEmpty(productId) ? payload : productId;
        String order = TextUtils.isEmpty(orderId) ? payload : orderId;
        // The developer payload replaces the default only when it has text.
        if (!TextUtils.isEmpty(developerPayload)) {
            payload = developerPayload;
        }
        Logger.logVerbose(StringDecoder.decodeB(new byte[]{}, (byte) -119, new byte[]{}), StringDecoder.decodeA(new byte[]{}, new byte[]{}, (byte) -119));
        Logger.logWarn(StringDecoder.decodeB(new byte[]{}, (byte) -119, new byte[]{}), StringDecoder.decodeA(new byte[]{}, new byte[]{}, (byte) -119) + product);
        Logger.logWarn(StringDecoder.decodeB(new byte[]{}, (byte) -119, new byte[]{}), StringDecoder.decodeB(new byte[]{}, (byte) -119, new byte[]{}) + order);
        Logger.logWarn(StringDecoder.decodeB(new byte[]{}, (byte) -119, new byte[]{}), StringDecoder.decodeB(new byte[]{}, (byte) -119, new byte[]{}) + payload);
        opConcrete.equaImplicitDefault(product, order, payload);
        // Logged after the call returns, so it is skipped if equaImplicitDefault throws.
        Logger.logVerbose(StringDecoder.decodeB(new byte[]{}, (byte) -119, new byte[]{}), StringDecoder.decodeA(new byte[]{}, new byte[]{}, (byte) -119));
    }
}
