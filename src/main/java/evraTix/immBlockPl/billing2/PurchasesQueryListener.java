/*
 * Receives a purchases query result and forwards the purchase list to a PurchaseListTask on the
 * activity's UI thread.
 */
package evraTix.immBlockPl.billing2;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

import bradeLix.coInnerException.endConstruct.backgroundMacr;

class PurchasesQueryListener implements PurchasesResponseListener {

    final backgroundMacr activity;

    PurchasesQueryListener (backgroundMacr activity_) {
        activity = activity_;
    }

    @Override
    public void onQueryPurchasesResponse(@NonNull BillingResult result, @NonNull List<Purchase> list) {
        // Only the list is passed on; the response code in result is not examined here.
        activity.runOnUiThread(new PurchaseListTask(this, list));
    }

}
