// Stand-in for Google Play Billing's PurchaseHistoryRecord (called members only).
package com.android.billingclient.api;

import java.util.List;

import org.json.JSONException;

public class PurchaseHistoryRecord {
    private final Purchase record;

    public PurchaseHistoryRecord(String jsonPurchaseInfo, String signature) throws JSONException {
        record = new Purchase(jsonPurchaseInfo, signature);
    }

    public List<String> getProducts() {
        return record.getProducts();
    }

    public String getOriginalJson() {
        return record.getOriginalJson();
    }

    public String getSignature() {
        return record.getSignature();
    }

    public String getDeveloperPayload() {
        return record.getDeveloperPayload();
    }
}
