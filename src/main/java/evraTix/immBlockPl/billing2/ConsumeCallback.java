/*
 * Handles the string reply of a request made for a purchase, reporting through the shared
 * opConcrete state. On success, the reply and the developer payload held by the wrapped
 * ConsumeTokenCallback are both parsed as JSON, merged, and posted as a restored purchase. On
 * failure, or when either string is not valid JSON, an error is posted instead. Both paths first
 * pass the callback's sku and the purchase's order id to hardwareEff.importGuar.
 */
package evraTix.immBlockPl.billing2;

import crypto.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import app.lorneMex.syntaxButtons.hardwareEff;
import evraTix.immBlockPl.billing.BillingManager;
import evraTix.immBlockPl.core.http.StringResultListener;
import evraTix.immBlockPl.crypto.Logger;

class ConsumeCallback implements StringResultListener {
    /**
     * Supplies the sku, purchase and developer payload. It and its purchase must be non-null,
     * since both handlers dereference them before anything else.
     */
    final ConsumeTokenCallback callback;

    ConsumeCallback(final ConsumeTokenCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String result) {
        try {
            hardwareEff.importGuar(StringDecoder.decodeBySecond(new byte[]{}, (byte) -21, new byte[]{}), callback.sku);
            hardwareEff.importGuar(StringDecoder.decodeBySecond(new byte[]{}, (byte) -21, new byte[]{}), callback.purchase.getOrderId());
            Logger.logError(StringDecoder.decodeByFirst((byte) -21, new byte[]{}, new byte[]{}), StringDecoder.decodeByFirst((byte) -21, new byte[]{}, new byte[]{}) + result);

            final JSONObject server = new JSONObject(result);
            // A JSONException from either the server reply or the stored payload lands in the same
            // catch, so a malformed payload reports code -1 just like a malformed reply.
            final JSONObject client = new JSONObject(callback.developerPayload);
            final JSONObject merged = BillingManager.mergeJsonObjects(client, server);
            opConcrete.postRestoredPurchase(callback.purchase, merged.toString());

        } catch (final JSONException e) {
            Logger.logError(StringDecoder.decodeByFirst((byte) -21, new byte[]{}, new byte[]{}), StringDecoder.decodeByThird(new byte[]{}, new byte[]{}, (byte) -21) + e.getMessage());
            opConcrete.postDetailError(-1, e.getMessage());
        }
    }

    @Override
    public void onFailure(int errorCode, String message) {
        hardwareEff.importGuar(StringDecoder.decodeBySecond(new byte[]{}, (byte) -21, new byte[]{}), callback.sku);
        hardwareEff.importGuar(StringDecoder.decodeBySecond(new byte[]{}, (byte) -21, new byte[]{}), callback.purchase.getOrderId());
        Logger.logError(StringDecoder.decodeByFirst((byte) -21, new byte[]{}, new byte[]{}), StringDecoder.decodeByFirst((byte) -21, new byte[]{}, new byte[]{}) + errorCode + StringDecoder.decodeByFirst((byte) -21, new byte[]{}, new byte[]{}) + message);
        // Only errorCode is forwarded. The server message is logged above but replaced by a fixed
        // text here.
        opConcrete.postDetailError(errorCode, StringDecoder.decodeByFirst((byte) -21, new byte[]{}, new byte[]{}));
    }
}
