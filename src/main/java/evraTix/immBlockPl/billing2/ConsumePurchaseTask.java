/*
 * Runnable that looks up the held purchase's token in the map from BillingManager.getStateMap and,
 * only when the stored value equals a decoded marker string, hands the first product id and the
 * order id to hardwareEff.importGuar, drops the token entry and saves the map back.
 */
package evraTix.immBlockPl.billing2;

import crypto.StringDecoder;

import java.util.Map;

import app.lorneMex.syntaxButtons.hardwareEff;
import evraTix.immBlockPl.billing.BillingManager;

//------------------------------------------------------
class ConsumePurchaseTask implements Runnable {
    final PurchaseStateHandler holder ;

    ConsumePurchaseTask(PurchaseStateHandler holder) {
        this.holder = holder;
    }

    //----------------------------
    @Override
    public void run() {
        Map map = BillingManager.getStateMap();
        if(StringDecoder.decodeTrailing(new byte[]{}, new byte[]{}, (byte) 1).
                equals(map.get(holder.purchase.getPurchaseToken()))){
            hardwareEff.importGuar(StringDecoder.decodeTrailing(new byte[]{}, new byte[]{}, (byte) 1), holder.purchase.getProducts().get(0));
            hardwareEff.importGuar(StringDecoder.decodeLeading((byte) 1, new byte[]{}, new byte[]{}), holder.purchase.getOrderId());
            // Removing the entry before saving means a second run for the same token finds no
            // match and does nothing.
            map.remove(holder.purchase.getPurchaseToken());
            BillingManager.saveStateMap(map);
        }
    }
}
