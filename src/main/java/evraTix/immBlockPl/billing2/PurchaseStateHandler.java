/*
 * Acts on one purchase by its state. A purchased item is logged and handed to a
 * ConsumePurchaseTask. A pending one has its order id and payload passed to
 * hardwareEff.importGuar, a note appended to the shared log buffer, and an error posted with the
 * state as code. Other states do nothing.
 */
package evraTix.immBlockPl.billing2;

import crypto.StringDecoder;

import com.android.billingclient.api.Purchase;

import app.lorneMex.syntaxButtons.hardwareEff;

class PurchaseStateHandler implements Runnable {

    final BillingListener owner;
    final Purchase purchase;
    final String developerPayload;
    final StringBuffer log;

    PurchaseStateHandler(BillingListener owner_, Purchase purchase_, String developerPayload_, StringBuffer log_) {
        owner = owner_;
        purchase = purchase_;
        developerPayload = developerPayload_;
        log = log_;
    }

    @Override
    public void run() {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            opConcrete.logPurchase(purchase);
            // Consumption is posted to the owner's activity UI thread rather than run on the
            // thread calling run.
            owner.activity.runOnUiThread(new ConsumePurchaseTask(this));
        } else if ((purchase.getPurchaseState() == Purchase.PurchaseState.PENDING)) {
            hardwareEff.importGuar(StringDecoder.decodeKeyFirst((byte) 10, new byte[]{}, new byte[]{}), purchase.getOrderId());
            hardwareEff.importGuar(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 10), developerPayload);
            log.append(StringDecoder.decodeKeyFirst((byte) 10, new byte[]{}, new byte[]{}));
            opConcrete.postDetailError(purchase.getPurchaseState(), StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 10));
        }
    }

}
