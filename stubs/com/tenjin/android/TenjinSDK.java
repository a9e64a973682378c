/*
 * Stand-in for the Tenjin SDK (not served here): only the members that the code calls.
 * It reaches no network: it keeps the sessions, events and transactions it is given, and
 * answers attribution with an empty map.
 */
package com.tenjin.android;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TenjinSDK {
    public enum AppStoreType { googleplay }

    private static TenjinSDK instance;
    private String customerUserId;
    public int subversion;
    public int connects;
    public final List<String> events = new ArrayList<>();
    public final List<String> transactions = new ArrayList<>();

    public static TenjinSDK getInstance(Activity activity, String apiKey) {
        if (instance == null) instance = new TenjinSDK();
        return instance;
    }

    public void setCacheEventSetting(boolean cache) {
    }

    public void appendAppSubversion(int value) {
        subversion = value;
    }

    public void setAppStore(AppStoreType type) {
    }

    public void setCustomerUserId(String id) {
        customerUserId = id;
    }

    public String getCustomerUserId() {
        return customerUserId;
    }

    public String getAnalyticsInstallationId() {
        return "";
    }

    public void connect() {
        connects++;
    }

    public void eventWithName(String name) {
        events.add(name);
    }

    public void transaction(String product, String currency, int quantity, double unitPrice,
                            String purchaseData, String signature) {
        transactions.add(product + "," + currency + "," + quantity + "," + unitPrice + "," + purchaseData + "," + signature);
    }

    public void getAttributionInfo(AttributionInfoCallback callback) {
        callback.onSuccess(new HashMap<String, String>());
    }
}
