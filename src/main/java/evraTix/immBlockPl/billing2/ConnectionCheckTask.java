/*
 * Runnable that works only on static state in opConcrete: when no billing helper exists or the
 * connected flag is false, it reports a purchase error with code -1 and stops; otherwise it resets
 * the pending product list and both progress flags, then starts a product query and a purchase
 * restore against the host activity.
 */
package evraTix.immBlockPl.billing2;

import crypto.StringDecoder;

import java.util.ArrayList;

// Sprawdzanie zakupów i produktów albo zgłoszenie błędu przy braku połączenia
// ----------------------------------------------------------------------------
class ConnectionCheckTask implements Runnable {
    @Override
    public void run() {
        if (opConcrete.billingHelper == null || !opConcrete.connected) {
            opConcrete.postPurchaseError(-1, StringDecoder.decode(new byte[]{},
                    (byte) -60, new byte[]{}));
            return;
        }
        if (opConcrete.billingHelper != null) {
            if (opConcrete.pendingProducts == null) {
                opConcrete.pendingProducts = new ArrayList<>();
            }
            // Clearing before the query starts keeps results from an earlier check out of the new
            // list.
            opConcrete.pendingProducts.clear();
            opConcrete.historyChecked = false;
            opConcrete.purchasesRestored = false;

            opConcrete.logWithTimestamp(StringDecoder.decode(new byte[]{},
                    (byte) -60, new byte[]{}));
            opConcrete.startQuery(opConcrete.hostActivity);
            opConcrete.logWithTimestamp(StringDecoder.decodeTrailing(new byte[]{},
                    new byte[]{}, (byte) -60));
            opConcrete.restoreWithFallback(opConcrete.hostActivity);
        }
    }
}
