/*
 * Runnable that forwards one purchase history record to opConcrete.paraDestPar when the record
 * lists at least one product.
 */
package evraTix.immBlockPl.billing2;

import crypto.StringDecoder;

import com.android.billingclient.api.PurchaseHistoryRecord;

import evraTix.immBlockPl.crypto.Logger;

class PurchaseHistoryTask implements Runnable {
    final PurchaseHistoryRecord record;

    PurchaseHistoryTask(PurchaseHistoryRecord purchaseHistoryRecord) {
        this.record = purchaseHistoryRecord;
    }

    @Override // java.lang.Runnable
    public void run() {
        // A record with an empty product list is skipped without logging or any call.
        if (record.getProducts().size() > 0) {
            Logger.logError(StringDecoder.decodeC((byte) -61, new byte[]{}, new byte[]{}), StringDecoder.decodeB(new byte[]{}, (byte) -61, new byte[]{}) + record.getProducts().get(0));
            // Only the first product is forwarded, together with the record's JSON, signature and
            // developer payload; the fourth argument is always an empty string.
            opConcrete.paraDestPar(record.getOriginalJson(), record.getSignature(), record.getProducts().get(0), "", record.getDeveloperPayload());
        }
    }
}
