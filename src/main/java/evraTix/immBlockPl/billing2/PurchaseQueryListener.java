/*
 * Receives the billing client's purchase query response and passes the list to a PurchaseCheckTask
 * on the host activity's UI thread, together with this listener's verifier and cached product map.
 */
package evraTix.immBlockPl.billing2;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;
import java.util.Map;

class PurchaseQueryListener implements PurchasesResponseListener {
    final PurchaseVerifier verifier;
    final Map productMap;

    PurchaseQueryListener(PurchaseVerifier o, Map map) {
        verifier = o; productMap = map;
    }

    @Override
    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
        opConcrete.hostActivity.runOnUiThread(new PurchaseCheckTask(this, list));
    }


}
